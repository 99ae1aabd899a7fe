/*
 * Counts media items by artist or genre on a worker thread and turns the highest-ranked groups
 * into pie chart entries for a PieDataListener. onPreExecute shows a blocking progress dialog.
 * doInBackground builds a Counter per key, ranks the key and count pairs in a TreeSet ordered by
 * UnavailableLastComparator, and polls at most ten of them. onPostExecute hands the list over and
 * then dismisses the dialog, and does both only while the HomeActivity is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class ArtistChartTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final PieDataListener chartCallback;
    private final ProgressDialog progressDialog;
    private final int maxEntries;
    private final int chartType;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // The argument array is cast directly, so execute must receive an actual MediaItem[]; any
        // other array type throws ClassCastException here.
        MediaItem[] queryItems = (MediaItem[]) objects;
        List<PieEntry> pieEntries = new ArrayList<>();
        Map<String, Counter> counter = new HashMap<>();
        String key;
        for (MediaItem item : queryItems) {
            // genre_chart keys by genre; every other type keys by artist (the album field).
            switch (chartType) {
                case R.string.artist_chart:
                    key = item.album;
                    break;
                case R.string.genre_chart:
                    key = item.genre;
                    break;
                default:
                    key = item.album;
            }
            // A key seen for the first time gets a fresh Counter and later sightings increment it,
            // so items A, A, B increment A's counter once and B's not at all. A null album or
            // genre becomes a HashMap key of its own.
            if (counter.get(key) == null) {
                counter.put(key, new Counter());
            } else {
                counter.get(key).increment();
            }
        }
        // A TreeSet keeps only one of any pairs that the comparator ranks as equal.
        NavigableSet<Pair<String, Integer>> sortedData = new TreeSet<>(new UnavailableLastComparator());
        for (Map.Entry<String, Counter> entry : counter.entrySet()) {
            sortedData.add(new Pair<>(entry.getKey(), entry.getValue().value));
        }
        Pair<String, Integer> temp;
        // size is read once before polling, and the loop stops after ten entries or when the set
        // runs out, whichever comes first.
        for (int i = 0, size = sortedData.size(); i < maxEntries && i < size; ++i) {
            temp = sortedData.pollFirst();
            // The count becomes the slice value and the key becomes its label.
            pieEntries.add(new PieEntry(temp.second, temp.first));
        }
        return pieEntries;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The listener is called before the dialog is dismissed, and is skipped once the activity
        // is no longer alive.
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

    public ArtistChartTask(Context context, PieDataListener chartCallback, int maxEntries,
                           int chartType) {
        // The application context serves resources, while the dialog is built on the activity
        // context, which must be a HomeActivity or the cast throws.
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.chartCallback = chartCallback;
        // The chart is capped at 10 entries, whatever maxEntries is passed.
        this.maxEntries = 10;
        this.chartType = chartType;
    }

}
