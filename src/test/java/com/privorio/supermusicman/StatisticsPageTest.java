/*
 * Robolectric tests for the Statistics page's pie charts, run with native graphics so the chart
 * really renders to a bitmap. Data comes from songs scanned into the store, backups made from the
 * Music page, SongMapUpdateTask runs and playlists; choosing each spinner item swaps the chart's
 * data set. entries() flattens that data set into "label=count" pairs in slice order, so one
 * string compares a whole chart.
 */
package com.privorio.supermusicman;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Statistics page: the spinner's five pie charts and the rules their tasks apply. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsPageTest {
    /**
     * Set by launch in each test; backup() reads its views.
     */
    private HomeActivity activity;

    @Test
    public void eachSpinnerItemShowsItsChartDrawnFromTheCounts() throws Exception {
        MediaProvider media = AppHost.device();
        // Gives Rock 3, Jazz 2 and Pop 1; i < 4 makes Band A 4 songs and Band B 2.
        String[] genres = {"Rock", "Rock", "Rock", "Jazz", "Jazz", "Pop"};
        for (int i = 0; i < 6; i++) AppHost.mp3(i + ".mp3", "Song " + i, i < 4 ? "Band A" : "Band B", "Album", genres[i]);
        media.scanFolder(AppHost.musicDir());
        activity = AppHost.launch();
        // Song 0 ends up in both backups and Song 1 in one, hence "Song 0=2 Song 1=1".
        backup("first", 0, 1);
        backup("second", 0);
        for (String zip : PreferencesCache.getInstance(activity).getBackupSongMap().keySet()) {
            new SongMapUpdateTask(activity, zip).execute(); // what the Backups page's Share item records
        }
        AppHost.playlist("Mix", 1, 3); // media-store ids: Song 0 and Song 2
        AppHost.playlist("Other", 1);

        AppHost.drawer(activity, R.id.nav_statistics_page);
        Spinner spinner = activity.findViewById(R.id.chartSpinner);
        PieChart chart = activity.findViewById(R.id.pie_chart);
        String[] expected = {"Rock=3 Jazz=2 Pop=1", "Band A=4 Band B=2", "Song 0=2 Song 1=1", "Song 0=2 Song 1=1",
                "Song 0=2 Song 2=1"};
        // Each spinner position is checked against its expected counts, in spinner order.
        for (int i = 0; i < 5; i++) {
            spinner.setSelection(i);
            AppHost.settle();
            assertEquals(spinner.getSelectedItem().toString(), expected[i], entries(chart));
            if (i == 0) { // drawn: each genre slice (from the top, clockwise) in its colour
                Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
                chart.draw(new Canvas(bitmap));
                // Slices start at the top and run clockwise: Rock 3/6 spans 0 to 180 degrees
                // (middle 90), Jazz 180 to 300 (middle 240), Pop 300 to 360 (middle 330).
                double[] middles = {90, 240, 330};
                // Radius of 15% of the shorter side, so each sampled point falls well inside its
                // slice.
                float r = Math.min(chart.getWidth(), chart.getHeight()) * 0.15f;
                for (int j = 0; j < 3; j++) {
                    int x = (int) (chart.getWidth() / 2f + r * Math.sin(Math.toRadians(middles[j])));
                    // y subtracts the cosine because screen y grows downward, so 0 degrees lands
                    // straight above the centre.
                    int y = (int) (chart.getHeight() / 2f - r * Math.cos(Math.toRadians(middles[j])));
                    // Slice j is expected in the j-th COLORFUL_COLORS colour.
                    assertEquals(ColorTemplate.COLORFUL_COLORS[j], bitmap.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void chartsPutUnavailableLastBiggestFirstAtMostTenAndSkipSongsNotYetLoaded() throws Exception {
        MediaProvider media = AppHost.device();
        for (int i = 0; i < 12; i++) {
            // Artist max(1, i) gives Artist 1 two songs (i = 0 and 1) and Artists 2 to 11 one
            // each; genres: i 0 to 2 unknown (3), 3 to 4 Jazz (2), 5 to 11 Rock (7).
            AppHost.mp3(String.format("s%02d.mp3", i), "Song " + i, "Artist " + Math.max(1, i),
                    "Album", i < 3 ? "<unknown>" : i < 5 ? "Jazz" : "Rock");
        }
        media.scanFolder(AppHost.musicDir());
        activity = AppHost.launch();
        // A song indexed after the songs were loaded, put in a playlist before the song list is reloaded.
        long late = media.scanFile(AppHost.mp3("late.mp3", "Late", "Artist 1", "Album", "Rock"));
        AppHost.playlist("Mix", 1, late);

        AppHost.drawer(activity, R.id.nav_statistics_page);
        Spinner spinner = activity.findViewById(R.id.chartSpinner);
        PieChart chart = activity.findViewById(R.id.pie_chart);
        // Unknown genres are shown as "Information Unavailable" and placed last even though 3
        // exceeds Jazz's 2.
        assertEquals("Rock=7 Jazz=2 Information Unavailable=3", entries(chart));
        spinner.setSelection(1);
        AppHost.settle();
        // Eleven artists exist, but the chart keeps ten slices.
        assertEquals(10, chart.getData().getDataSet().getEntryCount());
        // Equal counts come in name order, so the one left without a slice is Artist 9.
        assertEquals("Artist 1=2 Artist 10=1 Artist 11=1 Artist 2=1 Artist 3=1 Artist 4=1 Artist 5=1 Artist 6=1 Artist 7=1 "
                + "Artist 8=1", entries(chart));
        spinner.setSelection(4);
        AppHost.settle();
        // The playlist chart counts only Song 0; the late song is not among the loaded songs and
        // is skipped.
        assertEquals("Song 0=1", entries(chart));
    }

    private void backup(String name, int... rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // getChildAt indexes laid-out rows, which equal adapter positions while the list is
        // unscrolled.
        for (int row : rows) list.getChildAt(row).performClick();
        AppHost.enter(activity.findViewById(R.id.backup_button), name);
    }

    private static String entries(PieChart chart) {
        PieDataSet set = chart.getData().getDataSet();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each slice value is cast to int for a compact count.
            out.add(set.getEntryForIndex(i).getLabel() + "=" + (int) set.getEntryForIndex(i).getValue());
        }
        return String.join(" ", out);
    }
}
