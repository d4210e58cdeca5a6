/*
 * Stand-in for Appnext's ad-closed callback, which is not served here.
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
