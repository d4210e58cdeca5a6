/*
 * Stand-in for the ad service's full-screen content callback of the app-open ad, which is not
 * served here: a() dismissed, b(w40) failed to show, d() shown.
 */
package unnamed;

public abstract class g50 {
    public void a() {
    }

    public void b(w40 error) {
    }

    public void d() {
    }
}
