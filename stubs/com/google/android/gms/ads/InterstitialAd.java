/*
 * Stand-in for the interstitial ad of the ads SDK. Ad services are not rebuilt here: a load
 * succeeds at once, and showing the ad closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Takes the ad unit id; the stand-in has no ad service to send it to. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: the load succeeds at once. */
    public void loadAd(AdRequest request) {
        loaded = true;
        // Never reports a failed load, unlike the SDK.
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, which the stand-in closes at once. */
    public void show() {
        loaded = false;
        // Closes synchronously here, not on the user's dismissal.
        listener.onAdClosed();
    }
}
