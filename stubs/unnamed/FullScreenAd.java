/*
 * Stand-in for the ad service's interstitial, which is not served here. No ad network is
 * reachable, so load always reports a failure on the main thread and no ad is ever handed out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, final FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(AdLoadError.noNetwork());
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setContentCallback(FullScreenAdCallback callback);
}
