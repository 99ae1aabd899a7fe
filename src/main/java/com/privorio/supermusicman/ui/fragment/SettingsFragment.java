/*
 * Shows the backup and music directory settings and lets the user change each one through a text
 * dialog. onCreateView fills both labels from PreferencesCache and makes each row open a
 * SettingsTextDialog with a type code. onTextEntered receives the typed path with a settingType:
 * 101 selects the backups setting and any other value selects the music setting. It normalises the
 * path to begin and end with a slash and makes sure the directory exists under external storage.
 * Only then does it save the path and update the matching label.
 */
package com.privorio.supermusicman.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.PreferencesCache;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.SettingsTextDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class SettingsFragment extends NavigationFragment implements SettingsTextDialog.OnTextEnteredListener {
  @BindView(R.id.adView)
  AdView adView;

  @BindView(R.id.backups_directory)
  TextView backupsDirectory;

  @BindView(R.id.backups_layout)
  LinearLayout backupsLayout;

  @BindView(R.id.music_directory)
  TextView musicDirectory;

  @BindView(R.id.music_directory_header)
  TextView musicDirectoryHeader;

  @BindView(R.id.music_layout)
  LinearLayout musicLayout;

  private Unbinder unbinder;

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    final View result;
    final PreferencesCache preferencesCache;

    result = inflater.inflate(R.layout.fragment_settings, container, false);
    unbinder = ButterKnife.bind(this, result);

    ((HomeActivity) getActivity()).mTabLayout.setVisibility(View.GONE);
    getActivity().setTitle(R.string.title_settings_fragment);
    preferencesCache = PreferencesCache
        .getInstance(getActivity());
    backupsDirectory.setText(preferencesCache.getDefaultDirectory());
    musicDirectory.setText(preferencesCache.getDefaultMusicDirectory());
    backupsLayout.setOnClickListener(this::onBackupsLayoutClick);
    musicLayout.setOnClickListener(this::onMusicLayoutClick);

    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(getString(R.string.phone_test_id)).build();
    adView.loadAd(adRequest);

    return result;
  }

  private void onBackupsLayoutClick(View view) {
    final SettingsTextDialog settingsTextDialog;

    settingsTextDialog = SettingsTextDialog.newInstance(101);
    // Both rows use the same dialog tag, so only the type code passed to newInstance separates the
    // two settings.
    settingsTextDialog.show(getChildFragmentManager(), "Settings Dialog");
  }

  private void onMusicLayoutClick(View view) {
    final SettingsTextDialog settingsTextDialog;

    settingsTextDialog = SettingsTextDialog.newInstance(102);
    settingsTextDialog.show(getChildFragmentManager(), "Settings Dialog");
  }

  /**
   * Example: "Music/Backups" becomes "/Music/Backups/". A path already slashed at both ends is
   * stored unchanged, so the saved value is always the normalised relative form, not an absolute
   * path.
   */
  @Override
  public final void onTextEntered(String text, int settingType) {
    String actualText = text;

    if (!actualText.startsWith("/")) {
      actualText = "/" + actualText;
    }
    if (!actualText.endsWith("/")) {
      actualText = actualText + "/";
    }

    // Built by string concatenation, so the leading slash added above is what makes this a child
    // of the external storage directory.
    File file = new File(Environment.getExternalStorageDirectory() + actualText);

    // An existing directory is accepted as is. Otherwise mkdirs tries to create it along with any
    // missing parents. A false result, for instance when a regular file sits at that path, leaves
    // both settings unchanged and shows the failure snackbar.
    if (file.isDirectory() || file.mkdirs()) {
      // Any settingType other than 101, not only 102, is saved as the music directory.
      if (settingType == 101) {
        PreferencesCache.getInstance(getContext())
            .preferences.edit().putString("def_dir_key1", actualText).apply();
        backupsDirectory.setText(actualText);
      } else {
        PreferencesCache.getInstance(getContext())
            .preferences.edit().putString("def_mus_dir_key1", actualText).apply();
        musicDirectory.setText(actualText);
      }
    } else {
      Snackbar.make(((HomeActivity) getActivity())
          .mCoordinatorLayout, R.string.change_directory_fail, Snackbar.LENGTH_LONG).show();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
