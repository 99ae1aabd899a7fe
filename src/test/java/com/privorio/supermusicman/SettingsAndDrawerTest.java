/*
 * Robolectric tests for the Settings page, the drawer's actions, the hamburger and back button,
 * and the caches HomeActivity writes to SharedPreferences. Tests read the app's preferences
 * through PreferencesCache, and install stub activities with IntentFilters so that a started
 * intent has a handler to resolve to. The cache test launches HomeActivity twice against one media
 * store, with AppHost.resetStatics() in between, so the second launch can only show what the first
 * one stored.
 */
package com.privorio.supermusicman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Settings page, drawer actions, and the activity's toggle, back and cache behaviour. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndDrawerTest {

    private static String text(Activity activity, int id) {
        // Text of a TextView found anywhere in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Draws a second of frames, as the display would (the drawer slides during them). */
    private static void frames(Activity activity) {
        // Sixty idles of 16 ms, about 0.96 s, each followed by a draw into a 1x1 bitmap, so the
        // drawer's slide moves on frame by frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static SharedPreferences prefs() {
        // The same SharedPreferences the app writes, reached through its PreferencesCache
        // singleton.
        return PreferencesCache.getInstance(RuntimeEnvironment.getApplication()).preferences;
    }

    /** Installs an app whose activity handles action (on data of scheme, if given). */
    private static void install(String pkg, String action, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        // Without a scheme, the filter matches only intents that carry no data.
        if (scheme != null) filter.addDataScheme(scheme);
        AppHost.install(new ComponentName(pkg, pkg + ".Handler"), filter);
    }

    @Test
    public void settingsStoresNormalisedDirectoriesAndTheNextBackupGoesThere() throws Exception {
        MediaProvider media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        media.scanFolder(AppHost.musicDir());
        HomeActivity activity = AppHost.launch();
        AppHost.drawer(activity, R.id.nav_settings_page);
        // Defaults shown before anything is saved; both paths begin and end with a slash.
        assertEquals("/MusicManager/Backups/", text(activity, R.id.backups_directory));
        assertEquals("/MusicManager/Restored/", text(activity, R.id.music_directory));

        File saved = new File(Environment.getExternalStorageDirectory(), "Saved");
        assertFalse(saved.exists());
        // Entering "Saved" creates the directory, and it is stored as "/Saved/" under
        // def_dir_key1.
        AppHost.enter(activity.findViewById(R.id.backups_layout), "Saved");
        assertTrue(saved.isDirectory());
        assertEquals("/Saved/", prefs().getString("def_dir_key1", null));
        assertEquals("/Saved/", text(activity, R.id.backups_directory));
        AppHost.enter(activity.findViewById(R.id.music_layout), "Music");
        assertEquals("/Music/", prefs().getString("def_mus_dir_key1", null));
        assertEquals("/Music/", text(activity, R.id.music_directory));

        AppHost.drawer(activity, R.id.nav_music_page);
        // The selection box ticks every song, so the backup below has content.
        activity.findViewById(R.id.selectionBox).performClick();
        AppHost.enter(activity.findViewById(R.id.backup_button), "mix");
        // The backup lands in the newly chosen directory, not in the default one.
        assertTrue(new File(saved, "mix.zip").isFile());
        AppHost.drawer(activity, R.id.nav_backup_page);
        assertTrue(AppHost.screen(activity), AppHost.screen(activity).contains("mix.zip"));
    }

    @Test
    public void settingsRefusesAPathThatCannotBeADirectory() throws Exception {
        AppHost.device();
        // A plain file named Taken stands in the way, so no directory can be made at that path.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Taken").createNewFile());
        HomeActivity activity = AppHost.launch();
        AppHost.drawer(activity, R.id.nav_settings_page);
        AppHost.enter(activity.findViewById(R.id.backups_layout), "Taken");
        assertTrue(AppHost.snackbars(activity).contains("Could not use that directory"));
        // On failure nothing is stored, and the label keeps its default.
        assertNull(prefs().getString("def_dir_key1", null));
        assertEquals("/MusicManager/Backups/", text(activity, R.id.backups_directory));
    }

    @Test
    public void drawerActionsStartWhatTheDeviceCanHandle() throws Exception {
        AppHost.device();
        // checkActivities(true) makes starting an unresolvable intent fail, so an action only
        // starts once a matching handler is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("com.google.android.gms", "com.google.android.gms.appinvite.ACTION_APP_INVITE", null);
        install("com.browser", Intent.ACTION_VIEW, "http");
        install("com.browser", Intent.ACTION_VIEW, "https");
        // A handler for ACTION_CHOOSER lets the chooser intents below resolve.
        install("android", Intent.ACTION_CHOOSER, null);
        HomeActivity activity = AppHost.launch();

        AppHost.drawer(activity, R.id.nav_share);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent invite = started.intent;
        shadowOf(activity).clearNextStartedActivities();
        // Share starts the invite intent for a result with request code 1000.
        assertEquals(1000, started.requestCode);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.getAction());
        // RESULT_OK thanks the user; RESULT_CANCELED reports that sharing failed.
        shadowOf(activity).receiveResult(invite, Activity.RESULT_OK, null);
        AppHost.settle();
        assertTrue(AppHost.snackbars(activity).contains("Thanks for sharing"));
        shadowOf(activity).receiveResult(invite, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertTrue(AppHost.snackbars(activity).contains("Could not share the app"));

        AppHost.drawer(activity, R.id.nav_rate);
        // With no handler for market: URIs installed, rate opens the store's web page over http.
        assertEquals("http://play.google.com/store/apps/details?id=com.privorio.supermusicman",
                shadowOf(activity).getNextStartedActivity().getDataString());
        install("com.store", Intent.ACTION_VIEW, "market");
        AppHost.drawer(activity, R.id.nav_rate);
        // Once a market: handler exists, rate uses the market URI.
        assertEquals("market://details?id=com.privorio.supermusicman", shadowOf(activity).getNextStartedActivity().getDataString());

        AppHost.drawer(activity, R.id.nav_feedback);
        // With no mailto handler installed, feedback starts nothing at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        install("com.mail", Intent.ACTION_SENDTO, "mailto");
        AppHost.drawer(activity, R.id.nav_feedback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:feedback@example.com", Uri.decode(mail.getDataString()));
        // The mail body begins with device information.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Info:\n OS Version: "));

        AppHost.drawer(activity, R.id.nav_privacy_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://app-policies.example/privacy-policy", policy.getDataString());
    }

    @Test
    public void hamburgerTogglesTheDrawerAndBackTwiceWithinTwoSecondsExits() throws Exception {
        AppHost.device();
        HomeActivity activity = AppHost.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The hamburger is the toolbar's ImageButton child; the loop keeps the last one it finds.
        View hamburger = null;
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) hamburger = toolbar.getChildAt(i);
        hamburger.performClick();
        frames(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        hamburger.performClick();
        frames(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The first back press only shows a toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2,100 ms the two-second window has passed, so this press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes right after the previous one, inside the window, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStoresTheCachesAndTheNextLaunchListsThemWithoutARescan() throws Exception {
        MediaProvider media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        media.scanFolder(AppHost.musicDir());
        // buildActivity(...).setup() is used here so pause, stop and destroy can be driven by
        // hand.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        AppHost.settle();
        // Pausing writes the version and the song, album and artist caches to preferences.
        first.pause();
        SharedPreferences prefs = prefs();
        assertEquals(17, prefs.getInt("app_version", 0));
        assertTrue(prefs.getString("songs_cache_key1", "").contains("Alpha"));
        assertTrue(prefs.getString("songs_map_cache_key1", "").contains("Beta"));
        assertTrue(prefs.getString("albums_cache_key1", "").contains("Album B"));
        assertTrue(prefs.getString("artists_cache_key1", "").contains("Band B"));
        // Name lists are stored as JSON arrays in name order.
        assertEquals("[\"Album A\",\"Album B\"] [\"Band A\",\"Band B\"]",
                prefs.getString("album_names_key1", "") + " " + prefs.getString("artist_names_key1", ""));
        // The mapping caches map each name to a number stored as JSON.
        assertTrue(prefs.getString("album_mapping_key1", "").contains("\"Album B\":1"));
        assertTrue(prefs.getString("artist_mapping_key1", "").contains("\"Band B\":1"));
        first.stop().destroy();

        // The store is emptied, so the second launch can only show these songs from the stored
        // caches.
        media.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
        AppHost.resetStatics();
        HomeActivity second = AppHost.launch();
        String screen = AppHost.screen(second);
        assertTrue(screen, screen.contains("Alpha | Band A | Album A"));
        assertTrue(screen, screen.contains("Beta | Band B | Album B"));

        second.finish(); // an older app version's caches are reset, so the (empty) store is scanned
        prefs().edit().putInt("app_version", 16).commit();
        AppHost.resetStatics();
        // After the reset, a scan of the empty store gives zero rows.
        assertTrue(AppHost.screen(AppHost.launch()).contains("list (0 rows)"));
    }
}
