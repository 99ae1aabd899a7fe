/*
 * Builds pie charts of library statistics and shows one at a time, chosen with a spinner.
 * onCreateView starts a song load, a playlist load and two SongChartTasks over the backup and
 * share counts from PreferencesCache. The loaded songs then feed two ArtistChartTasks, and the
 * loaded playlists feed a PlaylistChartTask. Each chart task returns entries through
 * onPieDataReady, which styles them and caches the PieData in chartDataByKey under the chart's
 * string resource id. While the genre chart is missing, showChart only sets pendingChartSelection;
 * each later result retries, and the genre chart appears once its data is in.
 */
package com.privorio.supermusicman.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.SongChartTask;
import com.privorio.supermusicman.ArtistChartTask;
import com.privorio.supermusicman.PlaylistChartTask;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.PieDataListener;
import com.privorio.supermusicman.PreferencesCache;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticsFragment extends NavigationFragment implements
    SongLoadTask.SongsLoadedListener, PlaylistLoadTask.PlaylistsLoadedListener, PieDataListener {

  @BindView(R.id.adView)
  AdView adView;

  @BindView(R.id.pie_chart)
  PieChart pieChart;

  @BindView(R.id.chartSpinner)
  Spinner chartSpinner;

  private Unbinder unbinder;
  /**
   * Keyed by the string resource id given to each chart task; showChart looks up entries by the
   * same ids it matches the spinner text against.
   */
  private SparseArray<PieData> chartDataByKey;
  /**
   * Set when showChart runs before the genre chart exists; cleared when onPieDataReady retries and
   * in onDestroyView.
   */
  private boolean pendingChartSelection = false;
  /**
   * Filled once in onCreateView with the colorful colors followed by the pastel colors. Every data
   * set shares this list, so slices take the colors in that order.
   */
  private List<Integer> chartColors;

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    final View result;
    final Context context = getContext();

    result = inflater.inflate(R.layout.fragment_statistics,
        container, false);
    unbinder = ButterKnife.bind(this, result);

    ((HomeActivity) getActivity())
        .mTabLayout.setVisibility(View.GONE);
    getActivity().setTitle(R.string.title_statistics_fragment);

    chartColors = new ArrayList<>();
    for (int i : ColorTemplate.COLORFUL_COLORS)
      chartColors.add(i);
    for (int i : ColorTemplate.PASTEL_COLORS)
      chartColors.add(i);

    chartDataByKey = new SparseArray<>();

    final PreferencesCache preferencesCache = PreferencesCache.getInstance(context);
    // These four tasks run independently and can finish in any order, which is why showChart has
    // to cope with chart data that is not cached yet.
    new SongLoadTask(getActivity(), this, 111, false).execute();
    new PlaylistLoadTask(getActivity(), this, false).execute();
    new SongChartTask(getActivity(), this, 10, preferencesCache.getBackupCounts(),
        R.string.backup_count_chart).execute();
    new SongChartTask(getActivity(), this, 10, preferencesCache.getSharedCounts(),
        R.string.shared_count_chart).execute();

    final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter
        .createFromResource(context, R.array.charts, android.R.layout.simple_spinner_item);
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    chartSpinner.setAdapter(spinnerAdapter);
    // A Spinner normally reports its first item once the adapter is set, which can reach showChart
    // before any chart data exists.
    chartSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showChart(parent.getItemAtPosition(position).toString());
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // Slices are shown as percentages of their total, matching the PercentFormatter set on each
    // PieData.
    pieChart.setUsePercentValues(true);
    pieChart.setDrawEntryLabels(true);
    pieChart.getDescription().setEnabled(false);
    pieChart.getLegend().setEnabled(false);

    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(getString(R.string.phone_test_id)).build();
    adView.loadAd(adRequest);

    return result;
  }

  @Override
  public final void onSongsLoaded(List<MediaItem> songs) {
    // Both tasks get the same song array; the string id passed in comes back to onPieDataReady as
    // the key the result is cached under.
    new ArtistChartTask(getActivity(), this, 10, R.string.genre_chart)
        .execute(songs.toArray(new MediaItem[0]));
    new ArtistChartTask(getActivity(), this, 10, R.string.artist_chart)
        .execute(songs.toArray(new MediaItem[0]));
  }

  @Override
  public final void onPieDataReady(List<PieEntry> entries, int key) {
    final PieDataSet pieDataSet;
    final PieData pieData;

    // The label is left empty because the legend is disabled in onCreateView.
    pieDataSet = new PieDataSet(entries, "");
    pieDataSet.setColors(chartColors);
    pieData = new PieData(pieDataSet);
    pieData.setValueFormatter(new PercentFormatter());
    pieData.setValueTextColor(Color.WHITE);
    pieData.setValueTypeface(Typeface.DEFAULT_BOLD);
    pieData.setValueTextSize(13);
    // A later result with the same key replaces the earlier one, for instance a second genre
    // result after a reload.
    chartDataByKey.put(key, pieData);
    // Any finished chart, not only the genre chart, triggers the retry; if the genre data is still
    // missing, showChart just sets the flag again.
    if (pendingChartSelection) {
      pendingChartSelection = false;
      showChart(getString(R.string.genre_chart));
    }
  }

  /**
   * The spinner text is compared with each chart's string resource text. Text that matches none of
   * the first four charts falls through to the playlist chart.
   */
  private void showChart(String chartType) {
    // Until the genre chart is ready, defer and show it once data arrives
    if (chartDataByKey.get(R.string.genre_chart) == null) {
      pendingChartSelection = true;
      return;
    }
    if (chartType.equals(getString(R.string.genre_chart))) {
      pieChart.setData(chartDataByKey.get(R.string.genre_chart));
    } else if (chartType.equals(getString(R.string.artist_chart))) {
      pieChart.setData(chartDataByKey.get(R.string.artist_chart));
    } else if (chartType.equals(getString(R.string.backup_count_chart))) {
      pieChart.setData(chartDataByKey.get(R.string.backup_count_chart));
    } else if (chartType.equals(getString(R.string.shared_count_chart))) {
      pieChart.setData(chartDataByKey.get(R.string.shared_count_chart));
    } else {
      pieChart.setData(chartDataByKey.get(R.string.playlist_chart));
    }
    pieChart.notifyDataSetChanged();
    pieChart.invalidate();
    // Animates the slices in along the y axis over 1400 milliseconds.
    pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Charts that finish after this are only cached; none is shown on the unbound chart view.
    pendingChartSelection = false;
    unbinder.unbind();
  }

  @Override
  public final void onPlaylistsLoaded(List<PlaylistInfo> playlistInfoList,
      Map<Integer, List<MediaItem>> playlistsMap) {
    // Starts only after playlists load, because it needs the songs-by-playlist map; the playlist
    // list itself is not used here.
    new PlaylistChartTask(getActivity(), this, 10, R.string.playlist_chart, playlistsMap)
        .execute();
  }
}
