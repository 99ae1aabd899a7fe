// Plain stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.InterstitialAd); no ad service: nothing ever loads.
package com.privorio.supermusicman;

import android.content.Context;

public final class FullScreenAd {

    private String adUnitId;
    private AdEventListener adListener;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /** There is no ad service to ask, so no ad arrives. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }
}
