package com.privorio.supermusicman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/** The Playlists page: list and refresh, view contents / remove a song, back up a playlist, delete a playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsPageTest {
    private static final Uri PLAYLISTS = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private MediaProvider media;

    /** Three songs in the store (ids 1, 2, 3 in name order). */
    @Before
    public void songs() throws Exception {
        media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        AppHost.mp3("c.mp3", "Gamma", "Band C", "Album C", "Pop");
        media.scanFolder(AppHost.musicDir());
    }

    @Test
    public void listsPlaylistsWithSongCountsAndRefreshRereadsTheStore() throws Exception {
        playlist("Road", 1, 2);
        HomeActivity activity = openPage();
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (1 rows):\n  Road | 2 songs\n"));

        playlist("Gym", 3);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.settle();
        assertTrue(AppHost.screen(activity),
                AppHost.screen(activity).contains("list (2 rows):\n  Road | 2 songs\n  Gym | 1 song\n"));
    }

    @Test
    public void removingSongsFromTheContentsAndThenTheEmptiedPlaylist() throws Exception {
        long road = playlist("Road", 1, 2);
        HomeActivity activity = openPage();
        rowMenu(activity, 0, R.id.view_contents);
        AlertDialog contents = shownDialog();
        RecyclerView songs = find(contents.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(Arrays.asList("Alpha", "Beta"), texts(songs));

        songs.getChildAt(0).performClick();
        popupItem(R.id.remove_song);
        assertEquals(Arrays.asList("Beta"), texts(songs));
        assertEquals(Arrays.asList("2"), rows(MediaStore.Audio.Playlists.Members.getContentUri("external", road), "audio_id"));
        assertTrue(snackbars(activity).contains("Song removed from playlist"));
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("  Road | 1 song\n"));

        songs.getChildAt(0).performClick();
        popupItem(R.id.remove_song);
        AlertDialog ask = shownDialog();
        assertEquals("This playlist is now empty. Delete it?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(new ArrayList<>(), rows(PLAYLISTS, "name"));
        assertTrue(snackbars(activity).contains("Playlist deleted"));
        assertFalse(contents.isShowing());
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (0 rows):"));
    }

    @Test
    public void backingUpAPlaylistZipsItsSongsAndViewOpensTheBackupsPage() throws Exception {
        long road = playlist("Road", 1, 3);
        HomeActivity activity = openPage();
        // A member scanned after the app cached its songs is not yet a song of the app: it is left out.
        File late = AppHost.mp3("d.mp3", "Delta", "Band D", "Album D", "Rock");
        member(road, media.scanFile(late), 3);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.settle();

        rowMenu(activity, 0, R.id.backup_playlist);
        AlertDialog name = shownDialog();
        ((EditText) name.findViewById(R.id.input_text)).setText("road");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(snackbars(activity).contains("Backup complete"));
        File zip = new File(Environment.getExternalStorageDirectory(),
                PreferencesCache.getInstance(activity).getDefaultDirectory() + "road.zip");
        List<String> entries = new ArrayList<>();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> entries.add(entry.getName()));
        }
        assertEquals(Arrays.asList("a.mp3", "c.mp3"), entries);

        activity.mCoordinatorLayout.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        AppHost.settle();
        String screen = AppHost.screen(activity);
        assertTrue(screen, screen.contains("title: Backups") && screen.contains("road.zip") && screen.contains("2 songs"));
    }

    @Test
    public void deletingAPlaylistRemovesItAndOneTheStoreNoLongerHasReportsTheFailure() throws Exception {
        playlist("Road", 1);
        long gym = playlist("Gym", 2);
        HomeActivity activity = openPage();
        resolver.delete(ContentUris.withAppendedId(PLAYLISTS, gym), null, null);
        rowMenu(activity, 1, R.id.delete_playlist);
        confirm();
        assertTrue(snackbars(activity).contains("Could not delete the playlist"));
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (2 rows):"));

        rowMenu(activity, 0, R.id.delete_playlist);
        confirm();
        assertTrue(snackbars(activity).contains("Playlist deleted"));
        assertEquals(new ArrayList<>(), rows(PLAYLISTS, "name"));
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("list (1 rows):\n  Gym | 1 song\n"));
    }


    private static HomeActivity openPage() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        activity.mNavView.getMenu().performIdentifierAction(R.id.nav_playlists_page, 0);
        AppHost.settle();
        return activity;
    }

    /** A playlist row and its members, inserted into the store as another app would. */
    private long playlist(String name, long... audioIds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        long id = Long.parseLong(resolver.insert(PLAYLISTS, values).getLastPathSegment());
        for (int i = 0; i < audioIds.length; i++) member(id, audioIds[i], i + 1);
        return id;
    }

    private void member(long playlist, long audioId, int order) {
        ContentValues member = new ContentValues();
        member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
        member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
        resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist), member);
    }

    private List<String> rows(Uri uri, String column) {
        List<String> out = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[] {column}, null, null, null)) {
            while (cursor.moveToNext()) out.add(cursor.getString(0));
        }
        return out;
    }

    private static void confirm() {
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    /** The newest dialog still showing (progress dialogs of finished tasks come and go around it). */
    private static AlertDialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no dialog showing");
    }

    private static void rowMenu(HomeActivity activity, int row, int item) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        popupItem(item);
    }

    /** Taps the item of the popup menu just opened (the newest window) as a tap on its row would. */
    @SuppressWarnings("unchecked")
    private static void popupItem(int id) throws Exception {
        AppHost.settle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) list.performItemClick(null, i, id);
        }
        AppHost.settle();
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) out.add(find(group.getChildAt(i), TextView.class).getText().toString());
        return out;
    }

    private static List<String> snackbars(HomeActivity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.mCoordinatorLayout, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
