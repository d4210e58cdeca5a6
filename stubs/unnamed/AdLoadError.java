/*
 * Stand-in for the ad service's load error, which is not served here: the load error that every
 * ad request of this build ends in.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

public class AdLoadError extends LoadAdError {

    /** Every request fails with this: no ad network is reachable from this build. */
    public static final String NO_NETWORK = "No ad network is reachable: ads are stand-ins in this build";

    public AdLoadError(int code, String message) {
        super(code, message);
    }

    public static AdLoadError noNetwork() {
        return new AdLoadError(2, NO_NETWORK);
    }
}
