/*
 * Stand-in for the ad service's banner listener: the same listener as AdEventListener, under the
 * name some screens use.
 */
package unnamed;

public interface BannerAdListener extends AdEventListener {
}
