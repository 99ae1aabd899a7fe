package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;

public final class ConfirmDialogFactory {
    /**
     * Flag z is not used; "no" has a null listener, so it only dismisses.
     */
    public static AlertDialogBuilder createConfirmDialog(Context context, int i, DialogInterface.OnClickListener onClickListener, boolean z) {
        return new AlertDialogBuilder(context)
                .setMessage(i)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, null);
    }
}
