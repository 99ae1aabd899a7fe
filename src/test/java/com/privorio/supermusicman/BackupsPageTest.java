/*
 * Drives the Backups page end to end on a simulated device. Each test starts from the same setup,
 * which backs up two songs into mix.zip. The tests reach the page through the navigation menu and
 * then use row popup menus, dialog buttons and the Import picker. They check the screen text,
 * files on external storage, PreferencesCache records and snackbar text. The helpers share the
 * activity and the file fields set in the setup, and each action ends with settle so posted work
 * and the restore's reload timer have run before the checks.
 */
package com.privorio.supermusicman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackupsPageTest {
    private HomeActivity activity;
    /**
     * root is external storage, a and b are the song files, zip is the backup, and restored is the
     * folder that restores copy into when a song is not put back at its own path; several tests
     * assert that it does not exist after an in-place restore.
     */
    private File root, a, b, zip, restored;

    /** Two songs, backed up into mix.zip with the Music page's select-all and Backup now. */
    @Before
    public void backUpBothSongs() throws Exception {
        MediaProvider media = AppHost.device();
        root = Environment.getExternalStorageDirectory();
        a = AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        b = AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        media.scanFolder(AppHost.musicDir());
        activity = AppHost.launch();
        // The selection is made before Backup so that both songs go into the zip.
        activity.findViewById(R.id.selectionBox).performClick();
        // The name "mix" is what makes the file MusicManager/Backups/mix.zip checked below.
        AppHost.enter(activity.findViewById(R.id.backup_button), "mix");
        zip = new File(root, "MusicManager/Backups/mix.zip");
        restored = new File(root, "MusicManager/Restored");
        assertTrue(zip.isFile());
    }

    @Test
    public void listShowsOneRowPerZipWithSongsAndSize() throws Exception {
        File big = new File(zip.getParent(), "big.zip");
        // The bytes are random so compression cannot shrink the entry, which keeps the zip well
        // above 1 MB. Seed 1 gives the same bytes on every run.
        byte[] noise = new byte[1_500_000];
        new Random(1).nextBytes(noise);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(big))) {
            out.putNextEntry(new ZipEntry("noise.mp3"));
            out.write(noise);
        }
        // A file that is not a zip sits in the same folder; the expected "2 rows" shows that it is
        // left out of the list.
        Files.write(new File(zip.getParent(), "notes.txt").toPath(), "not a zip".getBytes());
        openBackups();
        String screen = AppHost.screen(activity);
        assertTrue(screen, screen.contains("title: Backups\nlist (2 rows):"));
        // The two songs are tiny, so the size prints as 0.0 MB, and "songs" is plural for two.
        assertTrue(screen, screen.contains("mix.zip | 0.0 MB | 2 songs"));
        // The expected size is the length in MB rounded to two decimals: about 1,500,000 bytes /
        // 1048576 = 1.43..., so Math.round(143.0...) / 100.0 gives 1.43. "1 song" is singular.
        assertTrue(screen, screen.contains("big.zip | " + Math.round(big.length() / 1048576.0 * 100) / 100.0 + " MB | 1 song"));
    }

    @Test
    public void viewContentsShowsTheRecordedTitles() throws Exception {
        openBackups();
        menu("mix.zip", R.id.view_contents);
        List<String> texts = texts(AppHost.dialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Alpha") && texts.contains("Beta"));
    }

    @Test
    public void shareSendsTheZipsContentUriAndCountsEachSongShared() throws Exception {
        handler(Intent.ACTION_SEND);
        openBackups();
        menu("mix.zip", R.id.share_backup);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.privorio.supermusicman.provider/external_files/MusicManager/Backups/mix.zip",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The zip is shared a second time so each song's share count reaches 2, while its backup
        // count stays at 1 from the single backup.
        menu("mix.zip", R.id.share_backup);
        PreferencesCache cache = PreferencesCache.getInstance(activity); // read by the statistics' share chart
        assertEquals(2, cache.getSharedCounts().get(a.getPath()).backup.value);
        assertEquals(2, cache.getSharedCounts().get(b.getPath()).backup.value);
        assertEquals(1, cache.getBackupCounts().get(a.getPath()).backup.value);
    }

    @Test
    public void restoreOfAllMissingSongsPutsThemBackAndReloadsTheSongs() throws Exception {
        openBackups();
        // Both songs of the zip are now missing, so the restore puts them back at their own paths
        // with no question and no Restored folder.
        assertTrue(a.delete() && b.delete());
        menu("mix.zip", R.id.restore_backup);
        assertTrue(a.isFile() && b.isFile() && !restored.exists());
        assertEquals("Songs restored", AppHost.snackbar(activity));
        // The snackbar action starts the reload, and settle runs its timer.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        // (?s) lets .* span lines, so the screen must show the Music page with Alpha before Beta.
        assertTrue(AppHost.screen(activity).matches("(?s)title: Music.*Alpha.*Beta.*"));
    }

    @Test
    public void restoreOfSomeMissingSongsAsksSkipOrCopyTheRest() throws Exception {
        openBackups();
        // Only one song is missing, so the restore asks whether to skip the present songs or copy
        // them as well.
        assertTrue(a.delete());
        menu("mix.zip", R.id.restore_backup);
        assertEquals(activity.getString(R.string.some_songs_restore), AppHost.message());
        click(DialogInterface.BUTTON_NEUTRAL); // Skip
        // After Skip, the missing song is back and the present one was not copied anywhere.
        assertTrue(a.isFile() && !restored.exists());
        assertTrue(a.delete());
        menu("mix.zip", R.id.restore_backup);
        click(DialogInterface.BUTTON_POSITIVE); // all: the present one is copied into the music directory
        assertTrue(a.isFile());
        // The present song b was copied byte for byte into the Restored folder.
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(restored, "b.mp3").toPath()));
        assertEquals("Songs restored", AppHost.snackbar(activity));
    }

    @Test
    public void restoreFailuresAreReportedAndNeverDeleteTheSongsInPlace() throws Exception {
        openBackups();
        // A plain file at the Restored path blocks creating that folder.
        assertTrue(restored.createNewFile()); // the music directory cannot be made
        // There are two passes with different failure causes, and both must report the failure and
        // leave a and b in place.
        for (int i = 0; i < 2; i++) {
            assertTrue(a.delete());
            menu("mix.zip", R.id.restore_backup);
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Some songs could not be restored", AppHost.snackbar(activity));
            assertTrue(a.isFile() && b.isFile());
            // In the second pass, a folder at Restored/b.mp3 blocks writing b's copy.
            assertTrue(restored.delete() && new File(restored, "b.mp3").mkdirs()); // then b's copy cannot be written
        }
    }

    @Test
    public void deleteConfirmedRemovesTheZipAndItsRecords() throws Exception {
        openBackups();
        menu("mix.zip", R.id.delete_backup);
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(zip.exists());
        PreferencesCache cache = PreferencesCache.getInstance(activity);
        // Deleting a backup also empties the song and title records kept for it.
        assertTrue(cache.getBackupSongMap().isEmpty() && cache.getBackupTitleMap().isEmpty());
        assertTrue(AppHost.screen(activity).contains("list (0 rows)"));
        assertEquals("Backup deleted", AppHost.snackbar(activity));
    }

    @Test
    public void importCopiesThePickedZipAsACopyThenRestoresFromIt() throws Exception {
        // Because mix.zip already exists, the imported file is stored as "copy of mix.zip".
        File picked = pick("mix.zip", Files.readAllBytes(zip.toPath()), DialogInterface.BUTTON_NEUTRAL); // keep the source
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(new File(zip.getParent(), "copy of mix.zip").toPath()));
        assertTrue(picked.isFile());
        assertEquals("Backup imported", AppHost.snackbar(activity));
        assertTrue(AppHost.screen(activity).contains("copy of mix.zip | 0.0 MB | 2 songs"));
        // After the import the page asks whether to restore from the imported file; the first
        // positive click accepts.
        assertEquals(activity.getString(R.string.import_post_message), AppHost.message());
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_POSITIVE); // the copy has no record: confirm restoring into the music directory
        // Both songs still exist, yet they land in Restored, because the copy has no record that
        // ties its entries to their paths.
        assertTrue(new File(restored, "a.mp3").isFile() && new File(restored, "b.mp3").isFile());
        assertEquals("Songs restored", AppHost.snackbar(activity));
    }

    @Test
    public void importRejectsANonZipAndRestoreReportsAZipThatIsNotOne() throws Exception {
        // The .txt name is rejected before any copy is made.
        pick("notes.txt", "text".getBytes(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Only .zip backups can be imported", AppHost.snackbar(activity));
        // A .zip name with text content passes the name check, so it is imported, and the positive
        // button removes the source.
        File picked = pick("bad.zip", "text".getBytes(), DialogInterface.BUTTON_POSITIVE); // delete the source
        assertEquals("Backup imported", AppHost.snackbar(activity));
        assertFalse(picked.exists());
        // The restore offer for that import fails only when the file is read as a zip.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Could not read the backup", AppHost.snackbar(activity));
    }

    private void openBackups() {
        // The page is opened through the navigation drawer's menu item, the same way a tap on it
        // would.
        activity.mNavView.getMenu().performIdentifierAction(R.id.nav_backup_page, 0);
        settle();
    }

    /** Menu Import, a choice button, then the picker (a files app) returns a file of Download with these bytes. */
    private File pick(String name, byte[] bytes, int button) throws Exception {
        File picked = new File(root, "Download/" + name);
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), bytes);
        // Without an app for GET_CONTENT with CATEGORY_OPENABLE, no picker could be started.
        handler(Intent.ACTION_GET_CONTENT, Intent.CATEGORY_OPENABLE);
        openBackups();
        shadowOf(activity).clickMenuItem(R.id.import_backup);
        click(button);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Only the low 16 bits are compared, so the check still holds if higher bits are added to
        // the request code.
        assertEquals(2525, chooser.requestCode & 0xffff);
        // The picker's answer is faked with a file URI of the picked file, and settle lets the
        // import finish.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        return picked;
    }

    /** Another app that takes this action. */
    private static void handler(String action, String... categories) throws Exception {
        IntentFilter filter = new IntentFilter(action, "*/*");
        for (String category : categories) filter.addCategory(category);
        // The action doubles as the class name, so each action gets its own component under one
        // package.
        AppHost.install(new ComponentName("org.example", action), filter);
    }

    /** Taps the row showing name, then this item of its popup menu. */
    private void menu(String name, int item) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Every row whose texts include the name is clicked; each row's whole view tree is
        // searched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) rows.getChildAt(i).performClick();
        }
        settle();
        AppHost.popupItem(item);
        settle();
    }

    private static void click(int button) {
        AppHost.dialog().getButton(button).performClick();
        settle();
    }

    /** Also runs the restore's 100 ms reload timer. */
    private static void settle() {
        AppHost.settle();
        // Idling 200 ms passes the 100 ms timer; the settle before and after runs work posted
        // before the timer and by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHost.settle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // Depth first, a view's own text comes before the texts of its children in order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
