/*
 * Loads and shows one app-open ad at a time, driven by the activity and process lifecycles. The
 * constructor registers the manager for both sets of callbacks and reads the ad unit ID from a
 * string resource. Activity callbacks track currentActivity, the activity the ad is shown over.
 * When the process comes to the foreground, onStart calls showAdIfAvailable. That method shows the
 * cached ad if there is one, or else starts a load with loadAd. After an ad is dismissed or fails
 * to show, the cache is cleared and another load starts.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so every instance shares it, and each constructor call overwrites it from
     * R.string.app_open.
     */
    public static String adUnitId;

    /**
     * The single cached ad: non-null means available. Only onAdLoaded sets it, and it is cleared
     * after a dismiss or a failed show.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;

    public final Application application;
    /**
     * Static, so the flag is shared across instances and stops a second show while one ad is on
     * screen.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitId = application.getString(R.string.app_open);
    }


    /**
     * Returns early while an ad is cached, so a request is only made when appOpenAd is null. Each
     * call replaces loadCallback with a new one.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            // A failed load leaves appOpenAd null, so the next showAdIfAvailable call takes its
            // else branch and requests again.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null ;
    }

    public void showAdIfAvailable() {
        // On the first foreground nothing is cached yet, so the else branch only starts a load. A
        // later foreground, after onAdLoaded has run, shows that ad.
        if (!isShowingAd && isAdAvailable()) {
            Toast.makeText(currentActivity, "will show ad", Toast.LENGTH_SHORT).show();
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenCallback =
                    new FullScreenContentCallback() {
                        // Clears the cache and the flag first, so the loadAd guard sees no ad and
                        // actually requests a replacement.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that fails to show is dropped and a new one requested.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd turns true only when this callback runs, not when show is
                            // called, and only onAdDismissedFullScreenContent resets it.
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show so that the show, dismiss and failure events
            // reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both update the reference, so it follows whichever activity most
        // recently came forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one currently held.
        currentActivity = null;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * ON_START here comes from the process lifecycle, so it fires when the app as a whole comes to
     * the foreground, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }
}
