/*
 * Binds StatisticsFragment's pieChart, chartSpinner and adView fields to their views in the
 * inflated layout, and clears them on unbind. Each lookup throws if the id is absent or the view
 * has a different type. unbind throws IllegalStateException if it is called a second time.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;
import com.github.mikephil.charting.charts.PieChart;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  public StatisticsFragment_ViewBinding(StatisticsFragment target,
      View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart,
        "field 'pieChart'", PieChart.class);
    target.chartSpinner = Utils.findRequiredViewAsType(source, R.id.chartSpinner,
        "field 'chartSpinner'", Spinner.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView,
        "field 'adView'", com.google.android.gms.ads.AdView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.chartSpinner = null;
    target.adView = null;
  }
}
