/*
 * Stand-in for the ad service's banner listener, which is not served here.
 */
package unnamed;

public interface AdEventListener {
    void onAdClosed();

    void onAdFailedToLoad(AdLoadError error);

    void onAdLoaded();

    void onAdClicked();

    void onAdOpened();
}
