/*
 * Stand-in for the interstitial ad of the ads SDK, under the shrunk name the adapter calls. Ad
 * services are not rebuilt here: a load succeeds at once, and showing the ad closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    public final Interstitial a = new Interstitial();
    private a_2 listener;

    public h(Context context) {
    }

    /** Takes the ad unit id; the stand-in has no ad service to send it to. */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: the load succeeds at once. */
    public void a(c_2 request) {
        a.loaded = true;
        listener.onAdLoaded();
    }

    public final class Interstitial {
        private boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }

        /** Shows the ad, which the stand-in closes at once. */
        public void show() {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
