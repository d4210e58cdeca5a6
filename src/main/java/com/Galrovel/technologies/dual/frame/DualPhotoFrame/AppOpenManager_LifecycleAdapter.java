package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import unnamed.af;
import unnamed.ef;
import unnamed.jf;
import unnamed.ze;

public class AppOpenManager_LifecycleAdapter implements ze {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    /**
     * onAny calls are ignored and only ON_START is handled. With a logger, onStart runs only when
     * logger.a("onStart", 1) returns true.
     */
    @Override
    public void a(ef owner, af.b event, boolean onAny, jf logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == af.b.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }
}
