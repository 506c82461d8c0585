/* Stand-in for the ads SDK's ad request and its builder (a_2), under the shrunk names the adapter calls. */
package com.google.android.gms.ads;

public final class c_2 {
    public static final class a_2 {
        /** Names a test device; the stand-in serves no real ads to any device. */
        public a_2 a(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
