package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;

public final class ChoiceDialogFactory {
    /**
     * i2 sets the neutral button's label; "no" dismisses without a callback.
     */
    public static AlertDialogBuilder createChoiceDialog(Context context, int i, int i2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        return new AlertDialogBuilder(context)
                .setMessage(i)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, null)
                .setNeutralButton(i2, onClickListener2);
    }
}
