/*
 * Stand-in for the ad service's ad error, which is not served here.
 */
package unnamed;

public class w40 {

    public final int code;
    public final String message;

    public w40(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}";
    }
}
