/*
 * Ranks backed-up songs by their backup count and turns the top entries into labelled pie chart
 * data. The map from song path to BackupEntry, the shape BackupNameTask keeps in PreferencesCache,
 * is given at construction. doInBackground orders path and count pairs with
 * UnavailableLastComparator and polls at most ten. onPostExecute passes them to the
 * PieDataListener while the HomeActivity is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class SongChartTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final PieDataListener chartCallback;
    private final ProgressDialog progressDialog;
    private final int maxEntries;
    private final Map<String, BackupEntry> songCounts;
    private final int chartType;

    @Override
    protected final Object doInBackground(Object[] objects) {
        List<PieEntry> pieEntries = new ArrayList<>();

        NavigableSet<Pair<String, Integer>> sortedData = new TreeSet<>(new UnavailableLastComparator());
        // Pairs are keyed by path, so songs sharing a name stay separate, but the TreeSet keeps
        // only one of any two pairs the comparator ranks as equal.
        for (Map.Entry<String, BackupEntry> entry : songCounts.entrySet()) {
            sortedData.add(new Pair<>(entry.getKey(), entry.getValue().backup.value));
        }
        Pair<String, Integer> temp;
        for (int i = 0, size = sortedData.size(); i < maxEntries && i < size; ++i) {
            temp = sortedData.pollFirst();
            // The path is looked up again so the slice is labelled with the stored backupName; the
            // lookup finds an entry because each pair came from this map.
            pieEntries.add(new PieEntry(temp.second, songCounts.get(temp.first).backupName));
        }
        return pieEntries;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            chartCallback.onPieDataReady((List<PieEntry>) o, chartType);
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.analyzing_load));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public SongChartTask(Context context, PieDataListener chartCallback, int maxEntries,
                         Map<String, BackupEntry> songMap, int chartType) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.chartCallback = chartCallback;
        // The chart is capped at 10 entries, whatever maxEntries is passed.
        this.maxEntries = 10;
        this.songCounts = songMap;
        this.chartType = chartType;
    }

}
