/*
 * Hosts the main screen: a drawer whose items either swap the fragment in the content area or
 * launch outside actions (share invite, store rating, feedback email, privacy page). On creation
 * it clears stored caches left by older app versions and records the current version. It then sets
 * up an interstitial ad that reloads after each close, and shows the music page only once storage
 * write permission is granted, otherwise requesting it. Permission results, a return from the
 * settings screen and share results arrive through the callbacks below, while NavigationFragment
 * reports the shown page through onFragmentResumed. onPause writes the static caches held by
 * PreferencesCache back to preferences as JSON.
 */
package com.privorio.supermusicman.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.AppInvite;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.PreferencesCache;
import com.privorio.supermusicman.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main activity hosting the navigation drawer and the page fragments.
 *
 * @see NavigationView
 */
public class HomeActivity extends AppCompatActivity implements NavigationFragment.FragmentNavigationListener, Runnable {

    /**
     * The view fields below are assigned by the ButterKnife.bind call in onCreate, so they are
     * null before that call.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.nav_view)
    public NavigationView mNavView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Links the drawer to the toolbar's home button; it must be synced in onPostCreate and told of
     * configuration changes.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Id last reported through onFragmentResumed; the drawer listener compares against it so the
     * page already shown is not reloaded.
     */
    private int currentNavId;
    private InterstitialAd interstitialAd;
    /**
     * Set in onDestroy and exposed through isAlive.
     */
    private boolean destroyed;
    /**
     * True for two seconds after a back press; a second press inside that window finishes the
     * activity.
     */
    private boolean backPressedOnce = false;
    /**
     * Set when the user is sent to the app settings screen, so onResume re-checks the storage
     * permission on return.
     */
    private boolean resumePermissionCheck = false;

    /**
     * {@inheritDoc}
     *
     * Initializes nav drawer and Ad related variables. Loads MusicPage by default if the activity is created
     * for the first time and not resumed from background
     *
     * @param savedInstanceState saved instance state received from Android
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        destroyed = false;

        final PreferencesCache cache = PreferencesCache.getInstance(HomeActivity.this);

        // Stays 0 if the package info lookup fails, and 0 is then stored as the app version.
        int version = 0;

        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}

        // 0 on a first install, so every reset below runs.
        final int oldVersion = cache.preferences.getInt("app_version", 0);

        // Reset caches written by older app versions
        if (oldVersion < 17) {
            // Worked example: stored version 14 is below 17 but not below 12, so the three list
            // caches become empty JSON arrays and back_ups_count1 is kept; stored version 10
            // resets all four.
            cache.preferences.edit().putString("albums_cache_key1", new Gson().toJson(new ArrayList<>())).apply();
            cache.preferences.edit().putString("artists_cache_key1", new Gson().toJson(new ArrayList<>())).apply();
            cache.preferences.edit().putString("songs_cache_key1", new Gson().toJson(new ArrayList<>())).apply();
            if (oldVersion < 12) {
                // Backup counts are a map, so they are reset to an empty JSON object rather than
                // an array.
                cache.preferences.edit().putString("back_ups_count1", new Gson().toJson(new HashMap<>())).apply();
            }
        }
        // Written after the checks, so once a version of 17 or more is stored the resets do not
        // run again.
        cache.preferences.edit().putInt("app_version", version).apply();

        // Outside actions return false so the drawer does not mark them as checked; page items
        // return true and become the checked item.
        mNavView.setNavigationItemSelectedListener(item -> {

            if (item.getItemId() == R.id.nav_share) {

                // Build and validate the app invite intent
                final AppInvite.AppInviteBuilder inviteBuilder = new AppInvite.AppInviteBuilder(getString(R.string.nav_share));
                // The share string is held to a 100-character limit; longer text throws instead of
                // opening the invite.
                final CharSequence inviteMessage = getString(R.string.nav_share);
                if (inviteMessage != null && inviteMessage.length() > 100) {
                    throw new IllegalArgumentException(String.format("Message must be %d chars or less.", 100));
                }
                inviteBuilder.intent.putExtra("com.google.android.gms.appinvite.MESSAGE", inviteMessage);
                final Uri deepLink = Uri.parse("supermusicman://home");
                if (deepLink != null) {
                    inviteBuilder.intent.putExtra("com.google.android.gms.appinvite.DEEP_LINK_URL", deepLink);
                }
                else {
                    inviteBuilder.intent.removeExtra("com.google.android.gms.appinvite.DEEP_LINK_URL");
                }
                // Email subject and HTML content must be set together; with a subject set, a
                // custom image or call-to-action text on the intent makes the precondition checks
                // throw.
                if (!TextUtils.isEmpty(inviteBuilder.emailSubject)) {
                    Preconditions.checkNotNull(inviteBuilder.emailHtmlContent, "Email html content must be set when email subject is set.");
                    Preconditions.checkState(inviteBuilder.intent.getData() == null,
                            "Custom image must not be set when email html content is set.");
                    Preconditions.checkState(TextUtils.isEmpty(inviteBuilder.intent.getCharSequenceExtra("com.google.android.gms.appinvite.BUTTON_TEXT")),
                            "Call to action text must not be set when email html content is set.");
                    inviteBuilder.intent.putExtra("com.google.android.gms.appinvite.EMAIL_SUBJECT", inviteBuilder.emailSubject);
                    inviteBuilder.intent.putExtra("com.google.android.gms.appinvite.EMAIL_CONTENT", inviteBuilder.emailHtmlContent);
                }
                else if (!TextUtils.isEmpty(inviteBuilder.emailHtmlContent)) {
                    throw new IllegalArgumentException("Email subject must be set when email html content is set.");
                }

                mDrawerLayout.closeDrawer(Gravity.START);
                // Request code 1000 is matched in onActivityResult to report the share outcome.
                startActivityForResult(inviteBuilder.intent, 1000);
                return false;
            }
            else if (item.getItemId() == R.id.nav_rate) {

                // Tries the store app first through the market scheme; if no activity handles it,
                // the catch opens the store web page instead.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, uri);

                // These flags keep the store screen out of this task's history and open it as a
                // separate document.
                appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(appStoreIntent);
                }
                catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                mDrawerLayout.closeDrawer(Gravity.START);
                return false;
            }
            else if (item.getItemId() == R.id.nav_feedback) {

                // The body starts with OS version, API level, device and model lines, followed by
                // blank lines for the user's own text.
                String message = "Device Info:\n OS Version: " + System.getProperty(getString(R.string.java_os)) + "(" + Build.VERSION.INCREMENTAL + ")";
                message += "\n OS API Level: " + Build.VERSION.SDK_INT;
                message += "\n Device: " + Build.DEVICE;
                message += "\n Model: " + Build.MODEL + " (" + Build.PRODUCT + ")\n\n\n";

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(getString(R.string.mailto_uri_scheme), getString(R.string.dev_email), null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);

                // With no activity able to handle the email intent, nothing is started and the
                // drawer just closes.
                if (emailIntent.resolveActivity(getPackageManager()) != null)
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_chooser_title)));

                mDrawerLayout.closeDrawer(Gravity.START);
                return false;
            }
            else if (item.getItemId() == R.id.nav_privacy_policy) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policies.example/privacy-policy")));
                mDrawerLayout.closeDrawer(Gravity.START);
                return false;
            }
            else if (item.getItemId() != currentNavId) {

                showPage(item.getItemId());
            }

            mDrawerLayout.closeDrawer(Gravity.START);
            return true;
        });

        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.nav_open, R.string.nav_close);
        mDrawerLayout.addDrawerListener(drawerToggle);

        // Set up the InterstitialAd instance
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_splash));
        // After each close a new ad request starts, so a fresh ad is loading for the next
        // showInterstitialAd call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {

                super.onAdClosed();
                loadAdRequest();
            }
        });
        loadAdRequest();

        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, so no page is added here.
        if (savedInstanceState == null) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED)
            {
                showPage(R.id.nav_music_page);
                mNavView.setCheckedItem(R.id.nav_music_page);
            }
            else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Snackbar.make(mCoordinatorLayout, R.string.permissions_rationale, Snackbar.LENGTH_LONG).show();
                // Request code 2525 is matched in onRequestPermissionsResult, which shows the
                // music page on grant or a dialog on denial.
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2525);
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Brings the drawer indicator in line with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes home-button taps that open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Runs only after the settings screen was opened from the denial dialog; the flag is
        // cleared first so later resumes skip the check.
        if (resumePermissionCheck) {
            resumePermissionCheck = false;

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                showPage(R.id.nav_music_page);
                mNavView.setCheckedItem(R.id.nav_music_page);
            }
            else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    Snackbar.make(mCoordinatorLayout, R.string.permissions_rationale, Snackbar.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2525);
            }
        }
    }

    @MainThread
    public void showPage(int id) {

        // commitAllowingStateLoss lets the replace run even after the activity's state was saved,
        // where commit would throw; the change may then be lost if the activity is restored.
        final Fragment fragment = NavigationFragment.createFragment(id);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public final void onFragmentResumed(int id) {
        // Listener callback from NavigationFragment; it records the id that the drawer listener
        // compares against.
        currentNavId = id;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2525) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                showPage(R.id.nav_music_page);
                mNavView.setCheckedItem(R.id.nav_music_page);
            }
            else {
                // The dialog cannot be dismissed with back or an outside tap: the user either
                // opens this app's settings page or cancels, which finishes the activity.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                        .setMessage(R.string.permissions_not_granted)
                        .setPositiveButton(R.string.settings, (dialog, which) -> {
                            final Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            final Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            // Makes onResume re-run the permission check when the user comes back
                            // from settings.
                            resumePermissionCheck = true;
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                            finish();});
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Any result other than RESULT_OK, including backing out of the invite screen, shows
            // the failure message.
            if (resultCode == RESULT_OK)
                Snackbar.make(mCoordinatorLayout, R.string.share_success, Snackbar.LENGTH_LONG).show();
            else
                Snackbar.make(mCoordinatorLayout, R.string.share_failure, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Loads BackUpPage
     */
    public final void showBackupPage() {

        // Also checks the drawer item so the drawer matches the page shown.
        showPage(R.id.nav_backup_page);
        mNavView.setCheckedItem(R.id.nav_backup_page);
    }

    // Method to load Ad
    private void loadAdRequest() {

        // The test device id makes the ad SDK serve test ads on that device.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.phone_test_id))
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial ad if it has finished loading.
     */
    public final void showInterstitialAd() {

        // If no ad has finished loading, nothing is shown and the call returns.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    @Override
    public void onPause() {

        super.onPause();

        // Each cache is written only when non-null, so a cache that was never loaded keeps its
        // previously stored JSON.
        final PreferencesCache cache = PreferencesCache.getInstance(HomeActivity.this);
        if (PreferencesCache.backupCounts != null)
            cache.preferences.edit().putString("back_ups_count1", new Gson().toJson(PreferencesCache.backupCounts)).apply();
        if (PreferencesCache.backupSongMap != null)
            cache.preferences.edit().putString("back_up_map_key1", new Gson().toJson(PreferencesCache.backupSongMap)).apply();
        if (PreferencesCache.songsCache != null)
            cache.preferences.edit().putString("songs_cache_key1", new Gson().toJson(PreferencesCache.songsCache)).apply();
        if (PreferencesCache.albumsCache != null)
            cache.preferences.edit().putString("albums_cache_key1", new Gson().toJson(PreferencesCache.albumsCache)).apply();
        if (PreferencesCache.artistsCache != null)
            cache.preferences.edit().putString("artists_cache_key1", new Gson().toJson(PreferencesCache.artistsCache)).apply();
        if (PreferencesCache.backupTitleMap != null)
            cache.preferences.edit().putString("back_up_title_map_key1", new Gson().toJson(PreferencesCache.backupTitleMap)).apply();
        if (PreferencesCache.sharedCounts != null)
            cache.preferences.edit().putString("shared_count1", new Gson().toJson(PreferencesCache.sharedCounts)).apply();
        if (PreferencesCache.albumNames != null)
            cache.preferences.edit().putString("album_names_key1", new Gson().toJson(PreferencesCache.albumNames)).apply();
        if (PreferencesCache.albumIndexes != null)
            cache.preferences.edit().putString("album_mapping_key1", new Gson().toJson(PreferencesCache.albumIndexes)).apply();
        if (PreferencesCache.artistNames != null)
            cache.preferences.edit().putString("artist_names_key1", new Gson().toJson(PreferencesCache.artistNames)).apply();
        if (PreferencesCache.artistIndexes != null)
            cache.preferences.edit().putString("artist_mapping_key1", new Gson().toJson(PreferencesCache.artistIndexes)).apply();
        if (PreferencesCache.playlistsCache != null)
            cache.preferences.edit().putString("playlists_cache_key1", new Gson().toJson(PreferencesCache.playlistsCache)).apply();
        if (PreferencesCache.songsMapCache != null)
            cache.preferences.edit().putString("songs_map_cache_key1", new Gson().toJson(PreferencesCache.songsMapCache)).apply();
        if (PreferencesCache.playlistsSongsCache != null)
            cache.preferences.edit().putString("playlists_contents_cache_key1", new Gson().toJson(PreferencesCache.playlistsSongsCache)).apply();
    }

    @Override
    public void run() {
        // Runs 2000 ms after a back press and closes the window for a second press.
        backPressedOnce = false;
    }

    @Override
    public void onBackPressed() {

        // Worked example: a press at t=0 sets the flag and schedules run for t=2000; a press at
        // t=1500 still sees the flag and finishes, while a press at t=2500 starts a new window.
        if (backPressedOnce)
            finish();
        backPressedOnce = true;
        Toast.makeText(HomeActivity.this, R.string.double_back_message, Toast.LENGTH_SHORT).show();
        // The activity itself is the Runnable, so its run method is what clears the flag.
        new Handler().postDelayed(this, 2000);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        destroyed = true;
    }

    /**
     * True until onDestroy has run.
     */
    public final boolean isAlive() {

        return !destroyed;
    }
}
