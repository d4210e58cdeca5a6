/*
 * Stand-in for the ad service's load error, which is not served here.
 */
package unnamed;

public class AdLoadError {

    /** Every request fails with this: no ad network is reachable from this build. */
    public static final String NO_NETWORK = "No ad network is reachable: ads are stand-ins in this build";

    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdLoadError noNetwork() {
        return new AdLoadError(2, NO_NETWORK);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdLoadError{code=" + code + ", message=" + message + "}";
    }
}
