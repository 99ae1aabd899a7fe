// Plain stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation.Easing), only the option the app names.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
