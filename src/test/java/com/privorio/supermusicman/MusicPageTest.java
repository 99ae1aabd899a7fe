/*
 * Robolectric tests drive the Music page of HomeActivity through its songs, albums and artists
 * tabs, and read what the screen dump shows after each tap. Every test first runs start(), or sets
 * up the device and calls open() itself, so media and activity are set before any helper reads
 * them. The helpers find a sub-page by its subFragmentId among the content fragment's child
 * fragments, then find a row through the RecyclerView's view holders, so a row must be laid out
 * before it can be clicked. Results are checked in media-store rows, the tags written to the
 * files, the backup zip and the snackbar text.
 */
package com.privorio.supermusicman;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.fragment.BackupFragment;
import com.privorio.supermusicman.ui.fragment.MusicFragment;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipFile;

/** The Music page: tabs, selection, backup, playlists, the song and group row menus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MusicPageTest {
    /**
     * subFragmentId values that page() matches to find the songs and albums pages; the third tab
     * is never looked up by id and is only read from the screen.
     */
    private static final int SONGS = 111, ALBUMS = 112;
    /**
     * Media provider from AppHost.device(); tests scan files into it so the app can list them.
     */
    private MediaProvider media;
    /**
     * Set by open(); every view helper below dereferences it, so start() or open() must run first.
     */
    private HomeActivity activity;

    @Test
    public void tabsListTheStoreAndRefreshRescans() throws Exception {
        start();
        // Song rows follow scan order (a, b, c), each showing title, artist and album with an
        // unticked box.
        assertTrue(screen().contains("rows):\n  [ ] | Alpha | Band A | Album X\n  [ ] | Beta | Band A | Album X\n"
                + "  [ ] | Gamma | Band C | Album Y\n"));
        tab(1);
        // Album rows count their songs: Album X holds Alpha and Beta, giving "2 songs", and a
        // count of one uses the singular "1 song".
        assertTrue(screen().contains("rows):\n  [ ] | Album X | 2 songs\n  [ ] | Album Y | 1 song\n"));
        tab(2);
        assertTrue(screen().contains("rows):\n  [ ] | Band A | 2 songs\n  [ ] | Band C | 1 song\n"));

        // The file enters the store after launch, so Band D can only appear once the refresh menu
        // item rereads the store.
        media.scanFile(AppHost.mp3("d.mp3", "Delta", "Band D", "Album Z", "Pop"));
        shadowOf(activity).clickMenuItem(R.id.refresh);
        AppHost.settle();
        assertTrue(screen().contains("  [ ] | Band C | 1 song\n  [ ] | Band D | 1 song\n"));
    }

    @Test
    public void checkedRowsAreCountedAndEnableTheButtonWhichTheSwitchToggles() throws Exception {
        start();
        TextView button = view(R.id.backup_button), count = view(R.id.item_count);
        assertFalse(button.isEnabled()); // nothing selected
        assertEquals("Items selected : 0", count.getText().toString());
        // Clicking the whole row and clicking only its checkbox both tick the song.
        AppHost.click(row(SONGS, 0));
        AppHost.click(row(SONGS, 1).findViewById(R.id.checkbox));
        assertTrue(screen().contains("rows):\n  [x] | Alpha | Band A | Album X\n  [x] | Beta | Band A | Album X\n  [ ] | Gamma"));
        assertEquals("Items selected : 2", count.getText().toString());
        assertTrue(button.isEnabled());
        // With two of three rows ticked, the selection box ticks all of them; the next click
        // clears every row.
        AppHost.click(view(R.id.selectionBox));
        assertEquals("Items selected : 3", count.getText().toString());
        assertFalse(screen().contains("[ ] | Gamma"));
        AppHost.click(view(R.id.selectionBox));
        assertEquals("Items selected : 0", count.getText().toString());
        assertFalse(screen().contains("[x] |") || button.isEnabled());

        // The switch flips the button's action between backup and add-to-playlist, and the label
        // follows each flip.
        AppHost.click(view(R.id.switchButton));
        assertEquals("Add to playlist", button.getText().toString());
        AppHost.click(view(R.id.switchButton));
        assertEquals("Backup now", button.getText().toString());
    }

    @Test
    public void backupNowZipsTheCheckedSongsAndItsViewActionOpensTheBackups() throws Exception {
        start();
        AppHost.click(row(SONGS, 0));
        AppHost.click(row(SONGS, 2));
        // The typed name becomes the zip's file name, mix.zip, in the default backup directory
        // (see backupFile).
        AppHost.enter(view(R.id.backup_button), "mix");
        File zip = backupFile("mix");
        try (ZipFile entries = new ZipFile(zip)) {
            // Entries are stored under the bare file name, in the order the rows were ticked.
            assertEquals("[a.mp3, c.mp3]", Collections.list(entries.entries()).toString());
        }
        // The preferences keep a map from each zip path to the song files it holds.
        assertEquals("[" + song("a.mp3") + ", " + song("c.mp3") + "]",
                String.valueOf(PreferencesCache.getInstance(activity).getBackupSongMap().get(zip.getPath())));
        assertEquals("Backup complete", AppHost.snackbar(activity));

        // The snackbar action replaces the content with the backups fragment, which lists the new
        // zip.
        AppHost.click(activity.mCoordinatorLayout.findViewById(R.id.snackbar_action));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BackupFragment);
        assertTrue(screen().contains("mix.zip"));
    }

    @Test
    public void aBackupNameAlreadyTakenIsRefused() throws Exception {
        start();
        // A file already holds the chosen name; its single byte lets the length check on the last
        // line show it was not overwritten.
        File taken = backupFile("mix");
        taken.getParentFile().mkdirs();
        Files.write(taken.toPath(), new byte[] {1});
        AppHost.click(row(SONGS, 1));
        AppHost.enter(view(R.id.backup_button), "mix");
        assertEquals("A backup with this name already exists", AppHost.snackbar(activity));
        assertEquals(1, taken.length());
    }

    @Test
    public void theSelectionIsAddedToAPlaylistOrToANewOne() throws Exception {
        start();
        // Later playlists are expected at road + 1 and road + 2, so this test relies on the store
        // issuing ids in sequence.
        long road = AppHost.playlist("Road");
        AppHost.click(view(R.id.switchButton));
        AppHost.click(row(SONGS, 0));
        AppHost.click(row(SONGS, 2));
        // In playlist mode the button opens a chooser that lists the existing playlists.
        AppHost.click(view(R.id.backup_button));
        assertEquals("[Road]", dialogRows());
        AppHost.click(dialogList().getChildAt(0));
        // Rows 0 and 2 are Alpha and Gamma, which have audio ids 1 and 3.
        assertEquals("[1, 3]", members(road));
        assertEquals("Songs added to the playlist", AppHost.snackbar(activity));

        AppHost.click(view(R.id.backup_button));
        // Create asks for a name, and the new playlist gets the same ticked songs.
        AppHost.click(AppHost.dialog().getButton(BUTTON_POSITIVE)); // Create
        AppHost.enter("Fresh");
        assertEquals("[Road, Fresh]", AppHost.rows(Audio.Playlists.EXTERNAL_CONTENT_URI, "name").toString());
        assertEquals("[1, 3]", members(road + 1));
        assertEquals("Songs added to the playlist", AppHost.snackbar(activity));

        // A closed chooser stays closed after a song row's own Create.
        AppHost.click(view(R.id.backup_button));
        AppHost.click(AppHost.dialog().getButton(BUTTON_NEUTRAL)); // Close
        // Here the row's own menu opens the chooser, and only that row's song, id 2 (Beta), is
        // added.
        rowMenu(SONGS, 1, R.id.add_to_playlist);
        AppHost.click(AppHost.dialog().getButton(BUTTON_POSITIVE)); // Create
        AppHost.enter("Rill");
        assertEquals("[2]", members(road + 2));
        // Every dialog shown during the test is checked, not only the latest one.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()));
    }

    @Test
    public void songMenuEditsTheTagsAndDeletesTheSong() throws Exception {
        start();
        // The tag dialog is filled from the song's current tags.
        rowMenu(SONGS, 1, R.id.edit_tag);
        assertEquals("Beta", field(R.id.song_name).getText().toString());
        field(R.id.song_name).setText("Bravo");
        field(R.id.album_name).setText("Album V");
        AppHost.click(AppHost.dialog().getButton(BUTTON_POSITIVE));
        // tags() rereads the file with jaudiotagger, so this shows the edit reached the file
        // itself and not only the list.
        assertEquals("Bravo/Band A/Album V/Rock", tags("b.mp3"));
        assertEquals("Tags saved", AppHost.snackbar(activity));
        assertTrue(screen().contains("  [ ] | Bravo | Band A | Album V\n"));

        rowMenu(SONGS, 0, R.id.delete_song);
        AppHost.click(AppHost.dialog().getButton(BUTTON_POSITIVE));
        // Delete removes the file and its store row, leaving two list rows.
        assertFalse(song("a.mp3").exists());
        assertEquals("[Bravo, Gamma]", AppHost.rows(Audio.Media.EXTERNAL_CONTENT_URI, "title").toString());
        assertTrue(screen().contains("list (2 rows):\n  [ ] | Bravo | Band A | Album V\n  [ ] | Gamma | Band C | Album Y\n"));
        assertEquals("Song deleted", AppHost.snackbar(activity));
    }

    @Test
    public void songMenuAddsToAPlaylistPlaysAndPreviews() throws Exception {
        start();
        long road = AppHost.playlist("Road");
        rowMenu(SONGS, 2, R.id.add_to_playlist);
        AppHost.click(dialogList().getChildAt(0));
        assertEquals("[3]", members(road));
        assertEquals("Added to playlist", AppHost.snackbar(activity));

        // Play only has a target if an app accepting file: URIs of an audio type is installed.
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW, "audio/*");
        audio.addDataScheme("file");
        AppHost.install(new ComponentName("org.example", "Player"), audio); // an app that plays audio files
        rowMenu(SONGS, 0, R.id.play_song);
        Intent chooser = shadowOf(activity).getNextStartedActivity(), play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Uri.fromFile(song("a.mp3")) + " audio/*",
                chooser.getAction() + " " + play.getData() + " " + play.getType());

        // ShadowMediaPlayer needs media info registered for the data source before it can prepare;
        // this gives a 60,000 ms track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song("b.mp3").getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        rowMenu(SONGS, 1, R.id.preview_song);
        MusicFragment songs = (MusicFragment) page(SONGS);
        assertTrue(songs.mediaPlayer.isPlaying());
        // Preview starts at the middle of the track: 60,000 / 2 = 30,000 ms, allowing 1,000 ms
        // either way.
        assertEquals(30_000, songs.mediaPlayer.getCurrentPosition(), 1_000);
        // While a preview plays, that row's title colour differs from a plain row's.
        int plain = colour(0);
        assertTrue(plain != colour(1));
        // Within ten seconds of main-looper time the preview has stopped and the row's colour is
        // back to plain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.settle();
        assertFalse(songs.mediaPlayer.isPlaying());
        assertEquals(plain, colour(1));
    }

    @Test
    public void groupMenuAddsViewsAndEditsTheGroupsSongs() throws Exception {
        start();
        long road = AppHost.playlist("Road");
        tab(1);
        // Album row 0 is Album X; view contents lists its two songs.
        rowMenu(ALBUMS, 0, R.id.view_contents);
        assertEquals("[Alpha, Beta]", dialogRows());
        AppHost.click(AppHost.dialog().getButton(BUTTON_NEUTRAL));
        rowMenu(ALBUMS, 0, R.id.add_to_playlist);
        AppHost.click(dialogList().getChildAt(0));
        // Adding the album adds both of its songs, ids 1 and 2.
        assertEquals("[1, 2]", members(road));

        rowMenu(ALBUMS, 0, R.id.edit_tag);
        field(R.id.album_name).setText("Album W"); // artist and genre left empty
        AppHost.click(AppHost.dialog().getButton(BUTTON_POSITIVE));
        // Empty fields leave each song's own artist and genre as they were; only the album
        // changes, and Gamma, outside the group, is untouched.
        assertEquals("Alpha/Band A/Album W/Rock Beta/Band A/Album W/Rock Gamma/Band C/Album Y/Jazz",
                tags("a.mp3") + " " + tags("b.mp3") + " " + tags("c.mp3"));
        assertEquals("Tags saved for all songs", AppHost.snackbar(activity));
        // After the edit, Album W is listed after Album Y.
        assertTrue(screen().contains("rows):\n  [ ] | Album Y | 1 song\n  [ ] | Album W | 2 songs\n"));
    }

    @Test
    public void aSongWhoseTagCannotBeReadGivesTheLoadFailureMessage() throws Exception {
        media = AppHost.device();
        Files.write(song("broken.mp3").toPath(), new byte[100]); // listed by the store, no audio frames
        open();
        // Without readable tags the title falls back to the file name, and artist and album show a
        // placeholder.
        assertTrue(screen().contains("  [ ] | broken | Information Unavailable | Information Unavailable\n"));
        rowMenu(SONGS, 0, R.id.edit_tag);
        assertEquals("Could not read the song's tags", AppHost.snackbar(activity));
    }

    /**
     * Three tagged files that the store numbers 1, 2 and 3 in scan order; later tests use those
     * ids.
     */
    private void start() throws Exception {
        media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album X", "Rock");
        AppHost.mp3("b.mp3", "Beta", "Band A", "Album X", "Rock");
        AppHost.mp3("c.mp3", "Gamma", "Band C", "Album Y", "Jazz");
        open();
    }

    /**
     * Scanning before launch means the app's first load already sees the files.
     */
    private void open() {
        media.scanFolder(AppHost.musicDir());
        activity = AppHost.launch();
    }

    private String screen() { return AppHost.screen(activity); }

    private static File song(String name) { return new File(AppHost.musicDir(), name); }

    /**
     * Tags joined as title/artist/album/genre; a tag reads back as its file stores it.
     */
    private static String tags(String song) throws Exception {
        Tag tag = AudioFileIO.read(song(song)).getTag();
        return String.join("/", tag.getFirst(FieldKey.TITLE), tag.getFirst(FieldKey.ARTIST), tag.getFirst(FieldKey.ALBUM),
                tag.getFirst(FieldKey.GENRE));
    }

    private File backupFile(String name) {
        // The path is built by plain string joining, so the default directory must begin and end
        // with a separator.
        return new File(Environment.getExternalStorageDirectory() + PreferencesCache.getInstance(activity).getDefaultDirectory() + name + ".zip");
    }

    /**
     * The playlist's audio_id values as a list string, such as "[1, 3]".
     */
    private static String members(long playlist) {
        return AppHost.rows(Audio.Playlists.Members.getContentUri("external", playlist), "audio_id").toString();
    }

    /** Taps a tab and lets the pager scroll to it (frames drawn as the device would). */
    private void tab(int position) {
        // Twenty idles of 50 ms (one second of looper time), each followed by a draw, so the
        // pager's scroll moves on frame by frame.
        activity.mTabLayout.getTabAt(position).select();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas());
        }
        AppHost.settle();
    }

    private Fragment page(int sub) {
        for (Fragment page : activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments()) {
            // Each child fragment is cast to MusicFragment; if no page matches, the loop ends and
            // AssertionError is thrown.
            if (((MusicFragment) page).subFragmentId == sub) return page;
        }
        throw new AssertionError("no page " + sub);
    }

    private <T extends View> T view(int id) { return page(SONGS).getView().findViewById(id); }

    private View row(int sub, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
        // h1000dp qualifier gives the list room for every row used here.
        return ((RecyclerView) page(sub).getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private int colour(int position) {
        // Text colour of a row's title, used to tell the previewing row from the rest.
        return ((TextView) row(SONGS, position).findViewById(R.id.song_name)).getCurrentTextColor();
    }

    private void rowMenu(int sub, int position, int item) throws Exception {
        // The row's tag button opens its popup menu, and then the given item is chosen.
        row(sub, position).findViewById(R.id.tagButton).performClick();
        AppHost.popupItem(item);
    }

    /**
     * Reads a field from whichever dialog AppHost.dialog() returns, so the tag dialog must be the
     * one open.
     */
    private static EditText field(int id) { return AppHost.dialog().findViewById(id); }

    private static RecyclerView dialogList() { return AppHost.dialog().findViewById(R.id.recycler_view); }

    /**
     * Texts of the open dialog's list rows, such as "[Alpha, Beta]".
     */
    private static String dialogRows() { return AppHost.rowTexts(dialogList()).toString(); }
}
