package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import android.app.Application;

/**
 * The application named in the manifest. It creates the AppOpenManager, which from then on follows
 * the activities and the process lifecycle to show the app-open ad.
 */
public class DU_Application extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
