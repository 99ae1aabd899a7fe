// Plain stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest).
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** No ad service: the test device id has nowhere to go. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
