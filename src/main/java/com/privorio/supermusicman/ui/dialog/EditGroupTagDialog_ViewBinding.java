/*
 * Looks up the four text inputs and the textInputLayout in the tag dialog view and stores them in
 * EditGroupTagDialog's fields; unbind nulls all five. Each lookup throws if its id is missing from
 * the layout.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditGroupTagDialog_ViewBinding implements Unbinder {
  private EditGroupTagDialog target;

  public EditGroupTagDialog_ViewBinding(EditGroupTagDialog target, View source) {
    this.target = target;

    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextInputEditText.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextInputEditText.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextInputEditText.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditGroupTagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a repeated unbind, which throws
    // IllegalStateException.
    this.target = null;

    target.songName = null;
    target.artistName = null;
    target.albumName = null;
    target.genre = null;
    target.textInputLayout = null;
  }
}
