/*
 * Stand-in for the ad service's app-open ad, which is not served here. No ad network is reachable,
 * so a load always reports a failure through the callback's a(h50) on the main thread and no ad
 * is ever handed out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class t50 {

    /** The load callback: b on a loaded ad, a on a failed request. */
    public abstract static class a {
        public void b(t50 ad) {
        }

        public void a(h50 error) {
        }
    }

    public static void a(Context context, String adUnitId, AdRequest request, int orientation, final t50.a callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new h50(2, AdLoadError.NO_NETWORK));
            }
        });
    }

    /** Sets the full-screen callback. */
    public abstract void b(g50 callback);

    /** Shows the ad over the activity. */
    public abstract void c(Activity activity);
}
