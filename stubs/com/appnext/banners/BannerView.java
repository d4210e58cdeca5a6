/*
 * Stand-in for Appnext's banner view, which is not served here: an empty view that layouts can
 * hold. No ad network is reachable, so a load fails (logged) and the banner stays empty.
 */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import unnamed.AdLoadError;

public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void loadAd(BannerAdRequest request) {
        Log.i("BannerView", AdLoadError.NO_NETWORK);
    }
}
