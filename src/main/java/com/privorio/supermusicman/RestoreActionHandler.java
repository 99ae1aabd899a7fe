package com.privorio.supermusicman;

import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Reacts to the outcome of a pre-restore file check by picking, from the result string id, how the
 * restore proceeds.
 */
public final class RestoreActionHandler implements CheckFilesTask.CheckListener {
    private final Context mContext;
    private final RestoreBackupTask.RestoreListener restoreListener;
    private final Fragment fragment;

    public RestoreActionHandler(Context context, RestoreBackupTask.RestoreListener listener, Fragment fragment) {
        mContext = context;
        restoreListener = listener;
        this.fragment = fragment;
    }

    @Override
    public final void onFilesChecked(int resId, List<List<Boolean>> songMissing, String... files) {
        // The string id acts as the result code; an id not listed here is ignored with no
        // feedback.
        if (resId == R.string.backup_map_not_found) {
            // Restore only runs if the user confirms; "no" dismisses the dialog without a
            // callback.
            ConfirmDialogFactory.createConfirmDialog(mContext, resId, (dialogInterface, i) -> restoreFromBackupMap(songMissing, files, dialogInterface, i), false).show();
        } else if (resId == R.string.all_songs_restore) {
            new RestoreBackupTask(mContext, restoreListener, songMissing, false).execute(files);
        } else if (resId == R.string.some_songs_restore) {
            // "Yes" restores every song, copying the ones still in place into the music directory,
            // the neutral R.string.skip button restores only the missing ones, and "no" does
            // nothing.
            ChoiceDialogFactory.createChoiceDialog(mContext, resId, R.string.skip,
                    (dialogInterface, i) -> restoreAllWithCopies(songMissing, files, dialogInterface, i),
                    (dialogInterface, i) -> restoreMissingOnly(songMissing, files, dialogInterface, i))
                    .show();
        } else if (resId == R.string.backup_restore_fail) {
            // Assumes the host activity is a HomeActivity; any other activity throws
            // ClassCastException.
            Snackbar.make(((HomeActivity) fragment.getActivity()).mCoordinatorLayout, resId, Snackbar.LENGTH_LONG).show();
        }
    }

    private void restoreFromBackupMap(List songMissing, String[] files, DialogInterface dialogInterface, int i) {
        new RestoreBackupTask(mContext, restoreListener, songMissing, false).execute(files);
    }

    private void restoreAllWithCopies(List songMissing, String[] files, DialogInterface dialogInterface, int i) {
        new RestoreBackupTask(mContext, restoreListener, songMissing, false).execute(files);
    }

    /**
     * The true flag is the only difference from the other two paths and makes the task skip the
     * songs that are still in place.
     */
    private void restoreMissingOnly(List songMissing, String[] files, DialogInterface dialogInterface, int i) {
        new RestoreBackupTask(mContext, restoreListener, songMissing, true).execute(files);
    }
}
