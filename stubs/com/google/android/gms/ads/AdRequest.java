/* Stand-in for the ads SDK's ad request and its builder. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /** Names a test device; the stand-in serves no real ads to any device. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            // Keeps no settings, unlike the SDK's request.
            return new AdRequest();
        }
    }
}
