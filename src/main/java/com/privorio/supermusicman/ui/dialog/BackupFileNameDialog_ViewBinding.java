/*
 * Looks up the input_text EditText in the dialog view and stores it in backupFileName. unbind
 * clears that field and throws IllegalStateException on a second call.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class BackupFileNameDialog_ViewBinding implements Unbinder {
  private BackupFileNameDialog target;

  public BackupFileNameDialog_ViewBinding(BackupFileNameDialog target, View source) {
    this.target = target;

    // Throws if the view has no EditText with this id.
    target.backupFileName = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'backupFileName'", EditText.class);
  }

  @Override
  public void unbind() {
    BackupFileNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backupFileName = null;
  }
}
