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
 * id, with the name and paths given at construction, to the listener. -1 means the playlist could
 * not be created or read back.
 */
public final class GroupTagTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final ProgressDialog progressDialog;
    private final GroupTagListener playlistListener;
    private final String playlistName;
    private final List<String> memberPaths;

    @Override
    protected final Object doInBackground(Object[] objects) {
        String[] params = java.util.Arrays.copyOf(objects, objects.length, String[].class);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, params[0]);
        // The media store keeps these dates in seconds.
        values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        Uri uri = mContext.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);

        if (uri != null) {
            // The new row id is read back by querying the returned uri.
            Cursor cursor = mContext.getContentResolver().query(uri, new String[] {MediaStore.Audio.Playlists._ID},
                    null, null, null);
            // A null or empty cursor falls through to -1.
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
            // The listener gets the constructor's name, while the stored name came from the
            // execute argument.
            playlistListener.onPlaylistCreated((Integer) o, playlistName, memberPaths);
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

    public GroupTagTask(Context context, GroupTagListener listener, String playlistName,
                        List<String> memberPaths) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.playlistListener = listener;
        this.playlistName = playlistName;
        // Member paths are only handed on to the listener; this task adds no members.
        this.memberPaths = memberPaths;
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mContext).logEvent("create_playlist", bundle);
    }

    public interface GroupTagListener {

        void onPlaylistCreated(int id, String name, List<String> memberPaths);

    }

}
