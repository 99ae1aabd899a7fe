/*
 * Looks up each of SettingsFragment's six bound views by id in the inflated settings layout and
 * assigns it to the matching field. unbind nulls all six fields again.
 */
package com.privorio.supermusicman.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privorio.supermusicman.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Each lookup throws when its id is missing from source or the view has another type, and the
   * message names the field that failed.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.backupsDirectory = Utils.findRequiredViewAsType(source, R.id.backups_directory,
        "field 'backupsDirectory'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView,
        "field 'adView'", com.google.android.gms.ads.AdView.class);
    target.musicDirectoryHeader = Utils.findRequiredViewAsType(source,
        R.id.music_directory_header, "field 'musicDirectoryHeader'", TextView.class);
    target.musicDirectory = Utils.findRequiredViewAsType(source, R.id.music_directory,
        "field 'musicDirectory'", TextView.class);
    target.backupsLayout = Utils.findRequiredViewAsType(source, R.id.backups_layout,
        "field 'backupsLayout'", LinearLayout.class);
    target.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout,
        "field 'musicLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backupsDirectory = null;
    target.adView = null;
    target.musicDirectoryHeader = null;
    target.musicDirectory = null;
    target.backupsLayout = null;
    target.musicLayout = null;
  }
}
