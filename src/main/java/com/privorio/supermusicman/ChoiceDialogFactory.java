/*
 * Builds an AlertDialog but does not show it: it has a message and three buttons. Yes runs the
 * first listener, the neutral button runs the second, and no has no listener. Callers must call
 * show() on the returned builder.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public final class ChoiceDialogFactory {
    /**
     * neutralLabelId sets the neutral button's label; "no" dismisses without a callback.
     */
    public static AlertDialog.Builder createChoiceDialog(Context context, int messageId, int neutralLabelId, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener neutralListener) {
        return new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.yes, yesListener)
                .setNegativeButton(android.R.string.no, null)
                .setNeutralButton(neutralLabelId, neutralListener);
    }
}
