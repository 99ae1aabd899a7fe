// Plain stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter.PercentFormatter).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public PercentFormatter() {
    }

    /** Formats a percentage as e.g. "12.3 %". */
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
