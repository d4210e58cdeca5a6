/*
 * Stand-in for the ad service's load error of the app-open ad, which is not served here.
 */
package unnamed;

public class h50 extends w40 {

    public h50(int code, String message) {
        super(code, message);
    }
}
