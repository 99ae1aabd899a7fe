// Plain stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data.PieDataSet): the entries and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    /** Used while no colours are set. */
    private static final int DEFAULT_COLOR = 0xFF8CEAFF;

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The colour of slice {@code index}; the colours repeat when there are fewer colours than entries. */
    public int getColor(int index) {
        if (colors == null || colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        return colors.get(index % colors.size());
    }
}
