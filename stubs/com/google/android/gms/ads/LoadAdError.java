/*
 * Stand-in for Google's mobile ads load error of the app-open ad, which is not served here.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
