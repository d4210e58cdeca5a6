/*
 * Stand-in for Google's mobile ads AdRequest, which is not served here: a request that carries
 * nothing, since no ad network is reachable.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
