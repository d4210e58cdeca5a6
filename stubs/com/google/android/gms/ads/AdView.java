/*
 * Stand-in for Google's mobile ads banner view, which is not served here. It is an empty view that
 * layouts can hold; no ad network is reachable, so every load fails and the listener set at that
 * time is told so on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdEventListener;
import unnamed.AdLoadError;

public class AdView extends FrameLayout {

    public AdEventListener adListener;

    public AdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAdListener(AdEventListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdLoadError.noNetwork());
                }
            }
        });
    }
}
