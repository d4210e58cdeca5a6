/*
 * Stand-in for the ad service's interstitial load callback, which is not served here.
 */
package unnamed;

public abstract class FullScreenAdLoadCallback {
    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded(FullScreenAd ad) {
    }
}
