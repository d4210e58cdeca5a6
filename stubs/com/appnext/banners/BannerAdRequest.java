/*
 * Stand-in for Appnext's banner request, which is not served here.
 */
package com.appnext.banners;

public class BannerAdRequest {
}
