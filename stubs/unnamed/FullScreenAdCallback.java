/*
 * Stand-in for the ad service's full-screen content callback, which is not served here:
 * onAdDismissed when the shown ad is closed, onAdFailedToShow when a loaded ad cannot be shown.
 */
package unnamed;

public abstract class FullScreenAdCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdLoadError error) {
    }
}
