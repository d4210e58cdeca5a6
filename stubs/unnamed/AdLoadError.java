/*
 * Stand-in for the ad service's load error, which is not served here: an ad error of a load.
 */
package unnamed;

import com.google.android.gms.ads.AdError;

public class AdLoadError extends AdError {

    /** Every request fails with this: no ad network is reachable from this build. */
    public static final String NO_NETWORK = "No ad network is reachable: ads are stand-ins in this build";

    public AdLoadError(int code, String message) {
        super(code, message);
    }

    public static AdLoadError noNetwork() {
        return new AdLoadError(2, NO_NETWORK);
    }
}
