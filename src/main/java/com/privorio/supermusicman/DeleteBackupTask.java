/*
 * Deletes a backup archive file off the UI thread and drops its song path and title lists from the
 * PreferencesCache maps, which are keyed by the archive path that BackupNameTask recorded. The
 * listener receives the caller's position on success or -1 on failure, and the progress dialog is
 * then dismissed, both only while the HomeActivity is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class DeleteBackupTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ItemDeleteListener deleteListener;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // objects[0] is the archive path and objects[1] a decimal position; the array is cast
        // directly, so it must be a String[].
        String[] itemPaths = (String[]) objects;
        File backupFile = new File(itemPaths[0]);
        final boolean deleted;
        PreferencesCache cache = PreferencesCache.getInstance(mContext);
        Map<String, List<String>> backupSongMap = cache.getBackupSongMap();
        Map<String, List<String>> backupSongNameMap = cache.getBackupTitleMap();
        // The maps change only after the file is gone, so a failed delete leaves the recorded
        // lists in place.
        deleted = backupFile.delete();
        if (deleted) {
            backupSongMap.remove(itemPaths[0]);
            backupSongNameMap.remove(itemPaths[0]);
        } else {
            return -1;
        }
        // Integer.valueOf throws NumberFormatException if the position is not a decimal number.
        return Integer.valueOf(itemPaths[1]);
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            deleteListener.onItemDeleted((Integer) o);
        }
        if (activity.isAlive() &&  progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.delete_backup_message));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public DeleteBackupTask(Context context, ItemDeleteListener deleteListener) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.deleteListener = deleteListener;
        progressDialog = new ProgressDialog(context);
    }

}
