/*
 * Counts how often each song title appears across a set of playlists and turns the top-ranked
 * titles into pie chart entries. The playlist map is given at construction. doInBackground tallies
 * titles into Counter objects, ranks the pairs in a TreeSet ordered by UnavailableLastComparator
 * and polls at most ten. onPostExecute sends the list to the PieDataListener while the
 * HomeActivity is alive.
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

public final class PlaylistChartTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final PieDataListener chartCallback;
    private final ProgressDialog progressDialog;
    private final int maxEntries;
    private final int chartType;
    private final Map<Integer, List<MediaItem>> playlistSongs;

    @Override
    protected final Object doInBackground(Object[] objects) {
        List<PieEntry> pieEntries = new ArrayList<>();
        NavigableSet<Pair<String, Integer>> sortedData = new TreeSet<>(new UnavailableLastComparator());
        Map<String, Counter> counter = new HashMap<>();
        String key;
        // The map keys are not read; only the songs in each list count.
        for (Map.Entry<Integer, List<MediaItem>> playlistEntry : playlistSongs.entrySet()) {
            for (MediaItem song : playlistEntry.getValue()) {
                // Songs are grouped by mName, so different files with the same title share one
                // count, and a song in three playlists is seen three times.
                key = song.mName;
                // The first sighting creates a Counter, and each later one increments it.
                if (counter.get(key) == null) {
                    counter.put(key, new Counter());
                } else {
                    counter.get(key).increment();
                }
            }
        }
        for (Map.Entry<String, Counter> entry : counter.entrySet()) {
            sortedData.add(new Pair<>(entry.getKey(), entry.getValue().value));
        }
        Pair<String, Integer> temp;
        // Stops after ten entries or when the set runs out.
        for (int i = 0, size = sortedData.size(); i < maxEntries && i < size; ++i) {
            temp = sortedData.pollFirst();
            pieEntries.add(new PieEntry(temp.second, temp.first));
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

    public PlaylistChartTask(Context context, PieDataListener chartCallback, int maxEntries,
                             int chartType, Map<Integer, List<MediaItem>> playlists) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.chartCallback = chartCallback;
        // The chart is capped at 10 entries and tagged playlist_chart, whatever maxEntries and
        // chartType are passed.
        this.maxEntries = 10;
        this.chartType = R.string.playlist_chart;
        this.playlistSongs = playlists;
    }

}
