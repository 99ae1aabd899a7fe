/*
 * Asks for a backup file name in an edit-text AlertDialog and passes the typed text to the parent
 * fragment when OK is pressed; Cancel just closes it. The listener is taken from the parent
 * fragment on attach and dropped on detach.
 */
package com.privorio.supermusicman.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.R;

public class BackupFileNameDialog extends DialogFragment {

    private BackupFileNameListener listener;
    @BindView(R.id.input_text)
    EditText backupFileName;

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because AlertDialog places the view, which is why the lint
        // warning is suppressed.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.edit_text_dialog, null);
        ButterKnife.bind(this, view);
        builder.setTitle(R.string.backup_dialog_message)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPositiveClicked(dialog, which))
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // Sends the text as typed, possibly empty; listener is set only between onAttach and
        // onDetach.
        listener.onFileNameEntered(backupFileName.getText().toString());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement BackupFileNameListener, or this cast throws
        // ClassCastException.
        listener = (BackupFileNameListener) getParentFragment();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the reference to the parent fragment once detached.
        listener = null;
    }


    /**
     * Implemented by the fragment that shows this dialog.
     */
    public interface BackupFileNameListener {
        void onFileNameEntered(String fileName);
    }

}
