/*
 * Removes one song from a MediaStore playlist off the UI thread. The caller's list position goes
 * to an ItemDeleteListener, or -1 when no member row was deleted.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;

public final class DeletePlaylistSongTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ItemDeleteListener deleteListener;
    private final ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // songs[0] is the playlist id, parsed as a long for the members URI; songs[1] is the audio
        // id to remove; songs[2] is the position returned on success.
        String[] songs = java.util.Arrays.copyOf(objects, objects.length, String[].class);
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", Long.valueOf(songs[0]));
        String selection = MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ?";
        // only the audio id needs to be given
        final int deleted = mContext.getContentResolver().delete(uri, selection, new String[] {songs[1]});
        // delete returns the number of rows removed, and zero means the song was not a member of
        // that playlist; the audio file itself is not deleted.
        if (deleted > 0) {
            // Signals a change on the media provider's root URI to registered content observers.
            mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);
            return Integer.valueOf(songs[2]);
        }
        return -1;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        // Listener first, then the dialog; both are skipped once the HomeActivity is no longer
        // alive.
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
        progressDialog.setMessage(mContext.getString(R.string.delete_song_message_from_playlist));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public DeletePlaylistSongTask(Context context, ItemDeleteListener listener) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.deleteListener = listener;
        this.progressDialog = new ProgressDialog(context);
    }

}
