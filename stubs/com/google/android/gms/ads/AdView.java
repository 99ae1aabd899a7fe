// Plain stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView); no ad service: it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is fetched; the banner keeps no content. */
    public void loadAd(AdRequest adRequest) {
    }
}
