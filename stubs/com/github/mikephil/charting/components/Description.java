// Plain stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components.Description); this chart draws no description text.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
