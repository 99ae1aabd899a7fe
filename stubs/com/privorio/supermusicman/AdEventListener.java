// Plain stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener) under the app's own name.
package com.privorio.supermusicman;

public abstract class AdEventListener {

    /** Called when a shown ad is closed; the stand-in ad is never shown. */
    public void onAdClosed() {
    }
}
