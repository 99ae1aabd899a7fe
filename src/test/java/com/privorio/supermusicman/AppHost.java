package com.privorio.supermusicman;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.google.android.material.tabs.TabLayout;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The device around the app, shared by the start and the tests: media store, storage, permission, task threads. */
public final class AppHost {
    /**
     * Tasks handed to the worker and not yet finished; settle() waits for this to reach 0.
     */
    private static final AtomicInteger running = new AtomicInteger();
    /**
     * The first Throwable from any task since the last settle(); later ones are dropped.
     */
    private static final AtomicReference<Throwable> failure = new AtomicReference<>();

    private AppHost() {
    }

    /**
     * Sets up the device for one test: jaudiotagger in its Android mode, the media store (with a scanner that answers
     * the app's scan broadcasts), WRITE_EXTERNAL_STORAGE granted, ample free space, AsyncTasks on one tracked thread.
     */
    public static MediaProvider device() throws ReflectiveOperationException {
        // Runs first, so caches left by an earlier test in the same JVM are cleared before the app
        // starts.
        resetStatics();
        Application app = RuntimeEnvironment.getApplication();
        // Set before mp3() or the app reads or writes any tag.
        TagOptionSingleton.getInstance().setAndroid(true);
        // The authority "media" makes MediaStore URIs resolve to this provider.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A filter with no data scheme matches only intents without data, and the scan broadcast
        // carries a file: URI.
        scanFile.addDataScheme("file");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Indexes the broadcast file, so rows the app adds after writing a file show up in
                // the store.
                media.scanFile(new File(intent.getData().getPath()));
            }
        }, scanFile);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 1,048,576 blocks in total, 524,288 of them free and available, so space checks pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        running.set(0);
        failure.set(null);
        // One thread, as AsyncTask's serial executor; it ends when idle, so no thread outlives its test.
        ExecutorService worker = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "AsyncTask worker");
            // Daemon, so a thread still running never keeps the JVM alive.
            thread.setDaemon(true);
            return thread;
        });
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // Counted before execute(), so settle() cannot see 0 between submission and the task's
            // start.
            running.incrementAndGet();
            worker.execute(() -> {
                try {
                    task.run();
                } catch (Throwable t) {
                    failure.compareAndSet(null, t);
                } finally {
                    // Decremented in finally, so a task that throws still lets settle() finish.
                    running.decrementAndGet();
                }
            });
        });
        return media;
    }

    /** Forgets the app's static caches of an earlier test (the classes outlive one test under Robolectric). */
    static void resetStatics() throws ReflectiveOperationException {
        // Only non-final statics are nulled; final fields are cleared in place below.
        for (Class<?> type : new Class<?>[] {PreferencesCache.class, SongLoadTask.class, PlaylistLoadTask.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field slots = SongCheckHandler.class.getDeclaredField("slotCounts");
        slots.setAccessible(true);
        // The array's contents are zeroed and its reference is kept.
        Arrays.fill((int[]) slots.get(null), 0);
        // ButterKnife's click debounce is static and re-enabled by a main-looper post that a test's end may drop.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** The emulated external storage's Music folder (made if missing). */
    public static File musicDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        // The result is ignored: mkdirs() returns false when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /** A silent MP3 (20 MPEG-1 Layer III frames) named name in the Music folder, with an ID3 tag of these fields. */
    public static File mp3(String name, String title, String artist, String album, String genre) throws Exception {
        File file = new File(musicDir(), name);
        // 20 frames of 417 bytes each, 8,340 bytes in all.
        byte[] frames = new byte[20 * 417];
        for (int i = 0; i < frames.length; i += 417) {
            // Each frame gets the same three header bytes and is zero after them.
            frames[i] = (byte) 0xFF;
            frames[i + 1] = (byte) 0xFB;
            frames[i + 2] = (byte) 0x90;
        }
        Files.write(file.toPath(), frames);
        // The frames must be on disk first, so jaudiotagger reads the file as an MP3 before the
        // tag is added.
        AudioFile audio = AudioFileIO.read(file);
        Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(FieldKey.TITLE, title);
        tag.setField(FieldKey.ARTIST, artist);
        tag.setField(FieldKey.ALBUM, album);
        tag.setField(FieldKey.GENRE, genre);
        audio.commit();
        return file;
    }

    /** Copies the plain files of a folder into the Music folder (the app writes tags into them); returns how many. */
    public static int copyToMusic(File dir) throws IOException {
        // Subfolders are skipped. listFiles returns null if dir is not a readable folder.
        File[] files = dir.listFiles(File::isFile);
        if (files == null) throw new IOException("not a folder: " + dir);
        for (File file : files) {
            // A file with the same name in Music is overwritten.
            Files.copy(file.toPath(), new File(musicDir(), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return files.length;
    }

    /** Runs the main looper and waits for AsyncTasks until neither has anything left to do. */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60_000;
        // Three idle rounds in a row are needed, because a finished task may post to the main
        // looper, which may start another task. Any activity resets the count.
        for (int quiet = 0; quiet < 3; ) {
            main.idle();
            if (running.get() == 0 && main.isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                // The deadline is checked only while something is still busy.
                if (System.currentTimeMillis() > end) throw new AssertionError("tasks still busy after 60 s");
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Cleared here, so the next settle() does not report the same failure again.
        Throwable t = failure.getAndSet(null);
        if (t != null) throw new AssertionError("an AsyncTask failed", t);
    }

    /** What the screen shows: the toolbar title, the tab titles, and the texts of each visible list row. */
    public static String screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        walk(activity.getWindow().getDecorView(), lines);
        return String.join("\n", lines) + "\n";
    }

    private static void walk(View view, List<String> lines) {
        // Skips hidden views and views wholly off screen, together with their children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof Toolbar) {
            lines.add("title: " + ((Toolbar) view).getTitle());
        } else if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder line = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The selected tab is bracketed, for example "tabs: [Music] Backups".
                line.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                        .append(i == tabs.getSelectedTabPosition() ? "]" : "");
            }
            lines.add(line.toString());
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            // The count is the adapter's total. Only rows laid out as children are listed below
            // it, so there may be fewer lines than rows.
            lines.add("list (" + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows):");
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                texts(list.getChildAt(i), texts);
                lines.add("  " + String.join(" | ", texts));
            }
        } else if (view instanceof ViewGroup) {
            // Toolbar, TabLayout and RecyclerView are reported above and not descended into.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), lines);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before TextView because a CompoundButton is also a TextView.
        if (view instanceof CompoundButton) {
            CharSequence text = ((CompoundButton) view).getText();
            // "[x] Label" or "[ ] Label"; a button without text gives only the box.
            texts.add((((CompoundButton) view).isChecked() ? "[x]" : "[ ]") + (text.length() > 0 ? " " + text : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the item with this id in the popup menu just opened (the newest window's list), then settles. */
    @SuppressWarnings("unchecked")
    public static void popupItem(int id) throws ReflectiveOperationException {
        settle();
        // WindowManagerGlobal is hidden API, so its window list is read by reflection; the last
        // entry is the newest window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        android.widget.ListView list = first(windows.get(windows.size() - 1), android.widget.ListView.class);
        // If the newest window has no ListView, the loop ends and the AssertionError below is
        // thrown.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                list.performItemClick(list.getChildAt(i), i, id);
                settle();
                return;
            }
        }
        throw new AssertionError("no popup menu item " + id);
    }

    /** The texts of the snackbars in the activity's views, oldest first. */
    public static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        snackbars(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void snackbars(View view, List<String> texts) {
        // Every view with this id is read as a TextView.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) snackbars(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The newest snackbar's text, or null if none. */
    static String snackbar(Activity activity) {
        List<String> texts = snackbars(activity);
        // Tree order puts the newest snackbar last.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The first view of this type in view and its descendants. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the first TextView in each child of group. */
    static List<String> rowTexts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        // Each child must contain a TextView.
        for (int i = 0; i < group.getChildCount(); i++) out.add(first(group.getChildAt(i), TextView.class).getText().toString());
        return out;
    }

    /** HomeActivity started as the launcher starts it, settled. */
    static HomeActivity launch() {
        // setup() drives the activity through create, start, resume and becoming visible.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Opens this item of the drawer, then settles. */
    static void drawer(HomeActivity activity, int item) {
        activity.mNavView.getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** Taps the view, then settles. */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /** The newest dialog still showing (progress dialogs of finished tasks come and go around it). */
    static AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scanned from newest to oldest, skipping dialogs already dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no dialog showing");
    }

    /** The message of the dialog showing. */
    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps opener, types text into the dialog it opens and presses OK. */
    static void enter(View opener, String text) {
        click(opener);
        enter(text);
    }

    /** Types text into the input field of the dialog showing and presses OK. */
    static void enter(String text) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Installs another app whose activity takes the intents of filter (and of category DEFAULT). */
    static void install(ComponentName app, IntentFilter filter) {
        // startActivity treats an implicit intent as having CATEGORY_DEFAULT, so a filter without
        // it would never match. This changes the caller's filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** A playlist row and its members (play order from 1), inserted into the store as another app would. */
    static long playlist(String name, long... audioIds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        // The id of the new row is the last path segment of the returned URI.
        long id = Long.parseLong(resolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values).getLastPathSegment());
        // Play order is 1-based: ids {7, 9} get orders 1 and 2.
        for (int i = 0; i < audioIds.length; i++) member(id, audioIds[i], i + 1);
        return id;
    }

    static void member(long playlist, long audioId, int order) {
        ContentValues member = new ContentValues();
        member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
        member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order);
        resolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlist), member);
    }

    /** The values of column in the store's rows at uri. */
    static List<String> rows(Uri uri, String column) {
        List<String> out = new ArrayList<>();
        try (Cursor cursor = resolver().query(uri, new String[] {column}, null, null, null)) {
            while (cursor.moveToNext()) out.add(cursor.getString(0));
        }
        return out;
    }

    /** Saves the activity's window as a PNG (needs @GraphicsMode(NATIVE) to draw real pixels). */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Made absolute, so a relative name like target/start.png still has a parent folder to
        // create.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
