/*
 * Stand-in for Appnext's interstitial, which is not served here. No ad network is reachable, so a
 * load fails (logged), no ad is ever loaded and showAd shows nothing.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClosed;

import unnamed.AdLoadError;

public class Interstitial {

    public final String placementId;
    public OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("Interstitial", placementId + ": " + AdLoadError.NO_NETWORK);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }
}
