// Stand-in for the ads SDK's request, which is not served here; the stand-in ads need no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The device ID is ignored here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
