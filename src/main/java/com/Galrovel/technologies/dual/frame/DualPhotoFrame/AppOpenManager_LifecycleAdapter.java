/*
 * Routes lifecycle events for an AppOpenManager to its handler method. It holds the receiver given
 * at construction and calls that receiver's onStart from callMethods.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    /**
     * onAny calls are ignored and only ON_START is handled. With a logger, onStart runs only when
     * logger.approveCall("onStart", 1) returns true.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Every other event, such as ON_RESUME or ON_STOP, falls through with no call.
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }
}
