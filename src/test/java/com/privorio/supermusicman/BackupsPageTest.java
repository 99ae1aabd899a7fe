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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
    private File root, a, b, zip, restored;

    /** Two songs, backed up into mix.zip with the Music page's select-all and Backup now. */
    @Before
    public void backUpBothSongs() throws Exception {
        MediaProvider media = AppHost.device();
        root = Environment.getExternalStorageDirectory();
        a = AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        b = AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        media.scanFolder(AppHost.musicDir());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        activity.findViewById(R.id.selectionBox).performClick();
        activity.findViewById(R.id.backup_button).performClick();
        AppHost.settle();
        ((EditText) dialog().findViewById(R.id.input_text)).setText("mix");
        click(DialogInterface.BUTTON_POSITIVE);
        zip = new File(root, "MusicManager/Backups/mix.zip");
        restored = new File(root, "MusicManager/Restored");
        assertTrue(zip.isFile());
    }

    @Test
    public void listShowsOneRowPerZipWithSongsAndSize() throws Exception {
        File big = new File(zip.getParent(), "big.zip");
        byte[] noise = new byte[1_500_000];
        new Random(1).nextBytes(noise);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(big))) {
            out.putNextEntry(new ZipEntry("noise.mp3"));
            out.write(noise);
        }
        Files.write(new File(zip.getParent(), "notes.txt").toPath(), "not a zip".getBytes());
        openBackups();
        String screen = AppHost.screen(activity);
        assertTrue(screen, screen.contains("title: Backups\nlist (2 rows):"));
        assertTrue(screen, screen.contains("mix.zip | 0.0 MB | 2 songs"));
        assertTrue(screen, screen.contains("big.zip | " + Math.round(big.length() / 1048576.0 * 100) / 100.0 + " MB | 1 song"));
    }

    @Test
    public void viewContentsShowsTheRecordedTitles() throws Exception {
        openBackups();
        menu("mix.zip", 0);
        List<String> texts = texts(dialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Alpha") && texts.contains("Beta"));
    }

    @Test
    public void shareSendsTheZipsContentUriAndCountsEachSongShared() throws Exception {
        handler(Intent.ACTION_SEND);
        openBackups();
        menu("mix.zip", 1);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.privorio.supermusicman.provider/external_files/MusicManager/Backups/mix.zip",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        menu("mix.zip", 1);
        PreferencesCache cache = PreferencesCache.getInstance(activity); // read by the statistics' share chart
        assertEquals(2, cache.getSharedCounts().get(a.getPath()).backup.value);
        assertEquals(2, cache.getSharedCounts().get(b.getPath()).backup.value);
        assertEquals(1, cache.getBackups().get(a.getPath()).backup.value);
    }

    @Test
    public void restoreOfAllMissingSongsPutsThemBackAndReloadsTheSongs() throws Exception {
        openBackups();
        assertTrue(a.delete() && b.delete());
        menu("mix.zip", 2);
        assertTrue(a.isFile() && b.isFile() && !restored.exists());
        assertEquals("Songs restored", snack());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        assertTrue(AppHost.screen(activity).matches("(?s)title: Music.*Alpha.*Beta.*"));
    }

    @Test
    public void restoreOfSomeMissingSongsAsksSkipOrCopyTheRest() throws Exception {
        openBackups();
        assertTrue(a.delete());
        menu("mix.zip", 2);
        assertEquals(activity.getString(R.string.some_songs_restore), message());
        click(DialogInterface.BUTTON_NEUTRAL); // Skip
        assertTrue(a.isFile() && !restored.exists());
        assertTrue(a.delete());
        menu("mix.zip", 2);
        click(DialogInterface.BUTTON_POSITIVE); // all: the present one is copied into the music directory
        assertTrue(a.isFile());
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(restored, "b.mp3").toPath()));
        assertEquals("Songs restored", snack());
    }

    @Test
    public void restoreFailuresAreReportedAndNeverDeleteTheSongsInPlace() throws Exception {
        openBackups();
        assertTrue(restored.createNewFile()); // the music directory cannot be made
        for (int i = 0; i < 2; i++) {
            assertTrue(a.delete());
            menu("mix.zip", 2);
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Some songs could not be restored", snack());
            assertTrue(a.isFile() && b.isFile());
            assertTrue(restored.delete() && new File(restored, "b.mp3").mkdirs()); // then b's copy cannot be written
        }
    }

    @Test
    public void deleteConfirmedRemovesTheZipAndItsRecords() throws Exception {
        openBackups();
        menu("mix.zip", 3);
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(zip.exists());
        PreferencesCache cache = PreferencesCache.getInstance(activity);
        assertTrue(cache.getBackupSongMap().isEmpty() && cache.getBackupTitleMap().isEmpty());
        assertTrue(AppHost.screen(activity).contains("list (0 rows)"));
        assertEquals("Backup deleted", snack());
    }

    @Test
    public void importCopiesThePickedZipAsACopyThenRestoresFromIt() throws Exception {
        File picked = pick("mix.zip", Files.readAllBytes(zip.toPath()), DialogInterface.BUTTON_NEUTRAL); // keep the source
        assertArrayEquals(Files.readAllBytes(zip.toPath()), Files.readAllBytes(new File(zip.getParent(), "copy of mix.zip").toPath()));
        assertTrue(picked.isFile());
        assertEquals("Backup imported", snack());
        assertTrue(AppHost.screen(activity).contains("copy of mix.zip | 0.0 MB | 2 songs"));
        assertEquals(activity.getString(R.string.import_post_message), message());
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_POSITIVE); // the copy has no record: confirm restoring into the music directory
        assertTrue(new File(restored, "a.mp3").isFile() && new File(restored, "b.mp3").isFile());
        assertEquals("Songs restored", snack());
    }

    @Test
    public void importRejectsANonZipAndRestoreReportsAZipThatIsNotOne() throws Exception {
        pick("notes.txt", "text".getBytes(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Only .zip backups can be imported", snack());
        File picked = pick("bad.zip", "text".getBytes(), DialogInterface.BUTTON_POSITIVE); // delete the source
        assertEquals("Backup imported", snack());
        assertFalse(picked.exists());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Could not read the backup", snack());
    }

    private void openBackups() {
        activity.mNavView.getMenu().performIdentifierAction(R.id.nav_backup_page, 0);
        settle();
    }

    /** Menu Import, a choice button, then the picker (a files app) returns a file of Download with these bytes. */
    private File pick(String name, byte[] bytes, int button) throws Exception {
        File picked = new File(root, "Download/" + name);
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), bytes);
        handler(Intent.ACTION_GET_CONTENT, Intent.CATEGORY_OPENABLE);
        openBackups();
        shadowOf(activity).clickMenuItem(R.id.import_backup);
        click(button);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(2525, chooser.requestCode & 0xffff);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        return picked;
    }

    /** Another app that takes this action. */
    private void handler(String action, String... categories) throws Exception {
        ComponentName app = new ComponentName("org.example", action);
        IntentFilter filter = new IntentFilter(action, "*/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String category : categories) filter.addCategory(category);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Taps the row showing name, then item of its popup menu (view contents, share, restore, delete). */
    @SuppressWarnings("unchecked")
    private void menu(String name, int item) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) rows.getChildAt(i).performClick();
        }
        settle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        ListView popup = find(windows.get(windows.size() - 1), ListView.class, View.NO_ID);
        popup.performItemClick(popup.getChildAt(item), item, item);
        settle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    /** Also runs the restore's 100 ms reload timer. */
    private static void settle() {
        AppHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppHost.settle();
    }

    private String snack() {
        TextView text = find(activity.mCoordinatorLayout, TextView.class, com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The last-added view of this type (and id, unless NO_ID). */
    private static <T extends View> T find(View view, Class<T> type, int id) {
        if (type.isInstance(view) && (id == View.NO_ID || view.getId() == id)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            T found = find(((ViewGroup) view).getChildAt(i), type, id);
            if (found != null) return found;
        }
        return null;
    }
}
