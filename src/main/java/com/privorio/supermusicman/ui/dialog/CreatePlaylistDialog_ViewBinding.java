/*
 * Binds the required input_text EditText of the create-playlist view into inputText and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class CreatePlaylistDialog_ViewBinding implements Unbinder {
  private CreatePlaylistDialog target;

  public CreatePlaylistDialog_ViewBinding(CreatePlaylistDialog target, View source) {
    this.target = target;

    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
  }

  @Override
  public void unbind() {
    CreatePlaylistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
  }
}
