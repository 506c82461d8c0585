/*
 * Process-wide mutable ad switches, which the tests change and then reset to true.
 */
package com.garnovio.videoviewer.localad;

public class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean extraAdsEnabled = true;
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
}
