/* Stand-in for the ads SDK's ad listener, under the shrunk name the adapter calls. */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
