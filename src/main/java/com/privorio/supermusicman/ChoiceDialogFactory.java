package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public final class ChoiceDialogFactory {
    /**
     * i2 sets the neutral button's label; "no" dismisses without a callback.
     */
    public static AlertDialog.Builder createChoiceDialog(Context context, int i, int i2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        return new AlertDialog.Builder(context)
                .setMessage(i)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, null)
                .setNeutralButton(i2, onClickListener2);
    }
}
