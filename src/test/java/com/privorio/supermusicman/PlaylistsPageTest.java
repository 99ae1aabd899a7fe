/*
 * Robolectric tests for the Playlists page: each test builds playlists in the media store through
 * AppHost, opens the page from the drawer, then drives the row popup menus and the dialogs they
 * open. songs() runs before every test, so songs with audio ids 1 to 3 exist and playlist members
 * can refer to them by id. Results are checked in the store's playlist and member rows, the
 * snackbars shown and the page's screen dump.
 */
package com.privorio.supermusicman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/** The Playlists page: list and refresh, view contents / remove a song, back up a playlist, delete a playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsPageTest {
    /**
     * Store table of playlists; rows(PLAYLISTS, "name") lists the names still in the store.
     */
    private static final Uri PLAYLISTS = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
    private MediaProvider media;

    /** Three songs in the store (ids 1, 2, 3 in name order). */
    @Before
    public void songs() throws Exception {
        media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        AppHost.mp3("c.mp3", "Gamma", "Band C", "Album C", "Pop");
        // Scanned before any launch, so the app's song cache holds exactly these three songs.
        media.scanFolder(AppHost.musicDir());
    }

    @Test
    public void listsPlaylistsWithSongCountsAndRefreshRereadsTheStore() throws Exception {
        AppHost.playlist("Road", 1, 2);
        HomeActivity activity = openPage();
        // The screen dump is the failure message, so a failed check prints what the page showed.
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (1 rows):\n  Road | 2 songs\n"));

        // Gym is created after the page loaded; it only appears once refresh rereads the store.
        AppHost.playlist("Gym", 3);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.settle();
        assertTrue(AppHost.screen(activity),
                AppHost.screen(activity).contains("list (2 rows):\n  Road | 2 songs\n  Gym | 1 song\n"));
    }

    @Test
    public void removingSongsFromTheContentsAndThenTheEmptiedPlaylist() throws Exception {
        long road = AppHost.playlist("Road", 1, 2);
        HomeActivity activity = openPage();
        rowMenu(activity, 0, R.id.view_contents);
        AlertDialog contents = AppHost.dialog();
        // The first RecyclerView in the dialog's view tree holds the playlist's songs.
        RecyclerView songs = AppHost.first(contents.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(Arrays.asList("Alpha", "Beta"), AppHost.rowTexts(songs));

        // Tapping a song row inside the dialog opens that song's popup.
        songs.getChildAt(0).performClick();
        AppHost.popupItem(R.id.remove_song);
        assertEquals(Arrays.asList("Beta"), AppHost.rowTexts(songs));
        // Only Beta, audio id 2, is left among the playlist's member rows.
        assertEquals(Arrays.asList("2"), AppHost.rows(MediaStore.Audio.Playlists.Members.getContentUri("external", road), "audio_id"));
        assertTrue(AppHost.snackbars(activity).contains("Song removed from playlist"));
        // The page behind the dialog also updates Road's count.
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("  Road | 1 song\n"));

        songs.getChildAt(0).performClick();
        AppHost.popupItem(R.id.remove_song);
        // Removing the last member offers to delete the emptied playlist.
        assertEquals("This playlist is now empty. Delete it?", AppHost.message());
        confirm();
        assertEquals(new ArrayList<>(), AppHost.rows(PLAYLISTS, "name"));
        assertTrue(AppHost.snackbars(activity).contains("Playlist deleted"));
        // Once the delete is confirmed, the contents dialog closes as well.
        assertFalse(contents.isShowing());
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (0 rows):"));
    }

    @Test
    public void backingUpAPlaylistZipsItsSongsAndViewOpensTheBackupsPage() throws Exception {
        long road = AppHost.playlist("Road", 1, 3);
        HomeActivity activity = openPage();
        // A member scanned after the app cached its songs is not yet a song of the app: it is left out.
        File late = AppHost.mp3("d.mp3", "Delta", "Band D", "Album D", "Rock");
        AppHost.member(road, media.scanFile(late), 3);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.settle();

        rowMenu(activity, 0, R.id.backup_playlist);
        // The name typed here becomes road.zip in the default backup directory.
        AppHost.enter("road");
        assertTrue(AppHost.snackbars(activity).contains("Backup complete"));
        File zip = new File(Environment.getExternalStorageDirectory(),
                PreferencesCache.getInstance(activity).getDefaultDirectory() + "road.zip");
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // Only a.mp3 and c.mp3 are stored; d.mp3 is a member but not in the app's song cache.
        assertEquals(Arrays.asList("a.mp3", "c.mp3"), entries);

        AppHost.click(activity.mCoordinatorLayout.findViewById(com.google.android.material.R.id.snackbar_action));
        String screen = AppHost.screen(activity);
        // The backups page shows its title, the zip and a count of the two songs stored.
        assertTrue(screen, screen.contains("title: Backups") && screen.contains("road.zip") && screen.contains("2 songs"));
        // The playlist's backup ticks nothing on the Music page.
        AppHost.drawer(activity, R.id.nav_music_page);
        // Alpha is still unticked on the Music page.
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("  [ ] | Alpha |"));
    }

    @Test
    public void deletingAPlaylistRemovesItAndOneTheStoreNoLongerHasReportsTheFailure() throws Exception {
        AppHost.playlist("Road", 1);
        long gym = AppHost.playlist("Gym", 2);
        HomeActivity activity = openPage();
        // Gym is removed straight from the store, behind the app, so the page still lists it.
        activity.getContentResolver().delete(ContentUris.withAppendedId(PLAYLISTS, gym), null, null);
        // Row 1 is Gym, which the store no longer has, so its delete fails.
        rowMenu(activity, 1, R.id.delete_playlist);
        confirm();
        assertTrue(AppHost.snackbars(activity).contains("Could not delete the playlist"));
        // A failed delete leaves both rows on the page.
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (2 rows):"));

        rowMenu(activity, 0, R.id.delete_playlist);
        confirm();
        assertTrue(AppHost.snackbars(activity).contains("Playlist deleted"));
        assertEquals(new ArrayList<>(), AppHost.rows(PLAYLISTS, "name"));
        // Road is gone from store and page; Gym's row stays on the page, though the store already
        // lacks it.
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (1 rows):\n  Gym | 1 song\n"));
    }

    private static HomeActivity openPage() {
        HomeActivity activity = AppHost.launch();
        // The app opens on another page, so the Playlists page is reached through the drawer.
        AppHost.drawer(activity, R.id.nav_playlists_page);
        return activity;
    }

    private static void confirm() {
        AppHost.click(AppHost.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void rowMenu(HomeActivity activity, int row, int item) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        AppHost.popupItem(item);
    }
}
