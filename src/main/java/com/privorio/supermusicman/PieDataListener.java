package com.privorio.supermusicman;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface PieDataListener {
    /**
     * Receives the chart entries once they are built, along with the chart's string id.
     */
    void onPieDataReady(final List<PieEntry> entries, final int chartType);
}
