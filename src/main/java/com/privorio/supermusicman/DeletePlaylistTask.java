package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;

/**
 * Deletes a MediaStore playlist row by id off the UI thread while a blocking progress dialog is
 * shown, then passes the outcome to an ItemDeleteListener.
 */
public final class DeletePlaylistTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ItemDeleteListener deleteListener;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Throws ArrayStoreException if any argument is not a String.
        String[] ids = java.util.Arrays.copyOf(objects, objects.length, String[].class);
        // ids[0] is the playlist id, and ids[1] is the position returned on success. -1 means no
        // row matched.
        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Playlists._ID + " = ?";
        // The id is bound as a selection argument; removing the playlist row deletes no audio
        // files.
        final int deleted = mContext.getContentResolver().delete(uri, selection, new String[] {ids[0]});
        if (deleted > 0) {
            // Signals a change on the media provider's root URI to registered content observers.
            mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);
            // Integer.valueOf throws NumberFormatException for a non-numeric position.
            return Integer.valueOf(ids[1]);
        }
        return -1;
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
        // Uses the same delete_song_message text as DeleteSongTask.
        progressDialog.setMessage(mContext.getString(R.string.delete_song_message));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public DeletePlaylistTask(Context context, ItemDeleteListener listener) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.deleteListener = listener;
        this.progressDialog = new ProgressDialog(context);
    }

}
