// Plain stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown ad is closed; the stand-in ad is never shown. */
    public void onAdClosed() {
    }
}
