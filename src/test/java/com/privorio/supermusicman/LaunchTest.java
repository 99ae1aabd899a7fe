/*
 * Launches HomeActivity on a simulated device and checks the storage permission gate around it.
 * With the permission granted, the Music page lists the songs the media provider indexed. With it
 * denied, a dialog appears: its settings button opens the app's details screen, a later grant
 * followed by pause and resume shows the Music page, and its cancel button finishes the activity.
 * The denied tests pass the denial to onRequestPermissionsResult by hand.
 */
package com.privorio.supermusicman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launch and the storage-permission gate. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Only external-storage write permission is denied or granted in these tests.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedShowsTheMusicPageWithTheMediaStoreSongs() throws Exception {
        MediaProvider media = AppHost.device();
        AppHost.mp3("a.mp3", "Alpha", "Band A", "Album A", "Rock");
        AppHost.mp3("b.mp3", "Beta", "Band B", "Album B", "Jazz");
        // The folder must be scanned before launch so the Music page has songs to list.
        media.scanFolder(AppHost.musicDir());
        HomeActivity activity = AppHost.launch();

        String screen = AppHost.screen(activity);
        assertTrue(screen, screen.contains("title: Music"));
        // Songs appears bracketed among the three tabs on the screen text.
        assertTrue(screen, screen.contains("tabs: [Songs] Albums Artists"));
        assertTrue(screen, screen.contains("Alpha | Band A | Album A"));
        assertTrue(screen, screen.contains("Beta | Band B | Album B"));
    }

    @Test
    public void deniedShowsTheDialogWhoseSettingsButtonOpensTheAppDetailsAndResumeRechecks() throws Exception {
        AppHost.device();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // The activity itself asked for the permission with request code 2525 during setup.
        assertEquals(2525, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The runner does not answer permission requests, so the denial is passed to the callback
        // directly.
        activity.onRequestPermissionsResult(2525, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This clears the queued request so the next started activity read below is the one opened
        // by the dialog's button.
        shadowOf(activity).getNextStartedActivity(); // the permission request
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is a package: URI naming this app, so the settings screen opens on its details.
        assertEquals("package:com.privorio.supermusicman", settings.getData().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Pause then resume makes the activity check the permission again, now granted.
        controller.pause().resume();
        AppHost.settle();
        assertTrue(AppHost.screen(activity).contains("title: Music"));
    }

    @Test
    public void deniedThenCancelFinishesTheActivity() throws Exception {
        AppHost.device();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The denial is given by hand here too, so the dialog is shown before it is cancelled.
        activity.onRequestPermissionsResult(2525, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});

        AppHost.click(AppHost.dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }
}
