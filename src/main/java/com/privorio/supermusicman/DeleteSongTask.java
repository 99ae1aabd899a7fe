/*
 * Deletes a song file from storage and then its MediaStore row, off the UI thread. The caller's
 * list position goes to an ItemDeleteListener, or -1 when the file could not be deleted.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.io.File;

public final class DeleteSongTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ItemDeleteListener deleteListener;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // itemPaths[0] is the file path and itemPaths[1] the decimal position returned on success.
        String[] itemPaths = java.util.Arrays.copyOf(objects, objects.length, String[].class);
        File songFile = new File(itemPaths[0]);
        final boolean deleted;
        deleted = songFile.delete();
        // The media store is touched only after the file is gone, so a failed delete leaves both
        // the file and its row.
        if (deleted) {
            // getContentUriForPath picks the internal or external audio table by where the path
            // lies, and the row is matched on the full path in its DATA column.
            Uri mediaContentUri = MediaStore.Audio.Media.getContentUriForPath(songFile.getPath());
            mContext.getContentResolver().delete(mediaContentUri, MediaStore.MediaColumns.DATA + "=?",
                    new String[] {songFile.getPath()});
            mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        } else {
            return -1;
        }
        // Success depends on the file deletion alone; the number of media rows removed is not
        // checked.
        return Integer.valueOf(itemPaths[1]);
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            deleteListener.onItemDeleted((Integer) o);
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.delete_song_message));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public DeleteSongTask(Context context, ItemDeleteListener listener) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.deleteListener = listener;
        progressDialog = new ProgressDialog(context);
    }

}
