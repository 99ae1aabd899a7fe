package com.privorio.supermusicman.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.AlertDialog;
import com.privorio.supermusicman.BaseDialogFragment;
import com.privorio.supermusicman.R;

public class BackupFileNameDialog extends BaseDialogFragment {

    private BackupFileNameListener listener;
    @BindView
    EditText backupFileName;

    /**
     * The view is inflated with no parent because it belongs to a dialog that isn't attached yet.
     * The lint warning is suppressed for that reason.
     */
    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog() {
        final AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getHostActivity());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.edit_text_dialog, null);
        ButterKnife.bind(this, view);
        builder.f(R.string.backup_dialog_message)
                .b(view)
                .a(android.R.string.ok, (dialog, which) -> onPositiveClicked(dialog, which))
                .b(android.R.string.cancel, null);
        return builder.v();
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // The text is passed on as typed, possibly empty. No check on the name is made here.
        listener.onFileNameEntered(backupFileName.getText().toString());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // callbackTarget must implement BackupFileNameListener, or this cast throws
        // ClassCastException.
        listener = (BackupFileNameListener) callbackTarget;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the listener keeps the detached dialog from holding the host.
        listener = null;
    }


    public interface BackupFileNameListener {
        void onFileNameEntered(String fileName);
    }

}
