/*
 * Runs a MediaStore playlist insert and id lookup as an AsyncTask, with a non-cancelable progress
 * dialog shown in onPreExecute and dismissed in onPostExecute. The listener is called first, and
 * only while the HomeActivity is alive, so a result that arrives after the activity has gone is
 * dropped.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Creates an empty MediaStore playlist named by the first execute argument. It passes the new row
 * id, with the song id and song ids given at construction, to the listener. -1 means the playlist
 * could not be created or read back.
 */
public final class CreatePlaylistTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ProgressDialog progressDialog;
    private final PlaylistCreatedListener playlistListener;
    private final String songId;
    private final List<String> songIds;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Only the first argument, the playlist name, is read; copying into String[] throws
        // ArrayStoreException if any argument is not a String.
        String[] params = java.util.Arrays.copyOf(objects, objects.length, String[].class);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, params[0]);
        // The media store keeps these dates in seconds.
        values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // insert returns null when the provider does not add the row, which falls through to -1.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // The id is read back by querying the new row's URI for its _ID column.
            Cursor cursor = mContext.getContentResolver().query(uri, new String[] {MediaStore.Audio.Playlists._ID},
                    null, null, null);
            // A null cursor or an empty result also gives -1; getColumnIndexOrThrow throws
            // IllegalArgumentException if the column is absent.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID));
                cursor.close();
                return id;
            }
        }
        return -1;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            // The result is unboxed, which is safe from null because doInBackground returns either
            // an id or -1.
            playlistListener.onPlaylistCreated((Integer) o, songId, songIds);
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.creating_playlist));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public CreatePlaylistTask(Context context, PlaylistCreatedListener listener, String songId,
                              List<String> songIds) {
        // The application context serves resources and the content resolver; the dialog takes the
        // activity context, which must be a HomeActivity.
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.playlistListener = listener;
        this.songId = songId;
        // The song ids are only handed on to the listener; this task adds no members.
        this.songIds = songIds;
        Bundle bundle = new Bundle();
        // Logs a parameterless analytics event when the task is constructed.
        FirebaseAnalytics.getInstance(mContext).logEvent("create_playlist", bundle);
    }

    public interface PlaylistCreatedListener {

        void onPlaylistCreated(int id, String songId, List<String> songIds);

    }

}
