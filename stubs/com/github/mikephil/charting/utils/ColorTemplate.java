// Plain stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils.ColorTemplate): two palettes of opaque colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /**
     * These values differ from MPAndroidChart's palettes of the same names.
     */
    public static final int[] COLORFUL_COLORS = {
            0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFF9A825, 0xFF7B1FA2
    };

    public static final int[] PASTEL_COLORS = {
            0xFFEF9A9A, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFE082, 0xFFCE93D8
    };
}
