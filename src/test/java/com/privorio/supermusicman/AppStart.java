/*
 * Runs the app on the host the way a device would, as a manual start rather than a check. It
 * prepares the device through AppHost and fills the music folder, either by copying a host folder
 * named by the music.dir property or by writing three generated songs. It then has the media
 * provider index that folder, launches HomeActivity, prints its screen text and saves a PNG
 * screenshot. The songs must exist before the scan, and the scan must run before the launch.
 */
package com.privorio.supermusicman;

import com.android.providers.media.MediaProvider;
import com.privorio.supermusicman.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: the host's part of running the app the way a device would, then HomeActivity from the manifest.
 * Run with {@code mvn test -Dtest=AppStart [-Dmusic.dir=/some/folder] [-Dscreenshot=target/start.png]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MediaProvider media = AppHost.device();
        // An empty default means no folder was given, so the else branch writes the generated
        // songs.
        String musicDir = System.getProperty("music.dir", "");
        if (!musicDir.isEmpty()) {
            System.out.println("copied " + AppHost.copyToMusic(new File(musicDir)) + " files from " + musicDir);
        } else {
            AppHost.mp3("first.mp3", "First Light", "The Samples", "Test Tones", "Ambient");
            AppHost.mp3("second.mp3", "Second Wind", "The Samples", "Test Tones", "Ambient");
            AppHost.mp3("third.mp3", "Third Time", "Other Band", "Other Album", "Rock");
        }
        // The printed count comes from the scan, so it only includes files already in the music
        // folder at this point.
        System.out.println("media store: " + media.scanFolder(AppHost.musicDir()) + " songs indexed from "
                + AppHost.musicDir());
        HomeActivity activity = AppHost.launch();
        System.out.print(AppHost.screen(activity));
        File png = new File(System.getProperty("screenshot", "target/start.png"));
        AppHost.screenshot(activity, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
