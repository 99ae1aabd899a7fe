/*
 * Builds a yes/no AlertDialog for a message resource but does not show it. Only yes runs the given
 * listener; no just closes the dialog.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialogFactory {
    public static AlertDialog.Builder createConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener, boolean z) {
        // The builder is returned unshown, so the caller decides when to call show().
        return new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, null);
    }
}
