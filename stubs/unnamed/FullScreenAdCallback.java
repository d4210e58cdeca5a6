/*
 * Stand-in for the ad service's full-screen content callback, which is not served here.
 */
package unnamed;

public abstract class FullScreenAdCallback {
    public void onAdDismissed() {
    }
}
