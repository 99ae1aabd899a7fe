/*
 * Adds one audio item to a MediaStore playlist and reports a string resource id status to a
 * PlaylistAddListener. The playlist id, play order and audio id are fixed at construction, and the
 * execute arguments are not read. A non-cancelable dialog covers the work, and the listener runs
 * only while the HomeActivity is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PlaylistAddTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final PlaylistAddListener memberListener;
    private final ProgressDialog progressDialog;
    private final int playlistId;
    private final int playOrder;
    private final int audioId;

    @Override
    protected final Object doInBackground(Object[] objects) {
        ContentValues values = new ContentValues();
        // The stored order is one past the given value, e.g. a playOrder of 4 is written as 5.
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, playOrder + 1);
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
        ContentResolver resolver = mContext.getContentResolver();
        // The members URI is built for the external volume and this playlist id; a null result
        // means the insert failed.
        Uri uri = resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external",
                playlistId), values);
        if (uri != null) {
            // Observers of the media root URI are notified only when the insert returned a row.
            resolver.notifyChange(Uri.parse("content://media"), null);
            return R.string.member_added_success;
        }
        return R.string.member_added_failed;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            // The status is member_added_success or member_added_failed, as a string resource id.
            memberListener.onMemberAdded((Integer) o);
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.adding_playlist_member));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public PlaylistAddTask(Context context, PlaylistAddListener listener, int playlistId, int playOrder,
                           int audioId) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.memberListener = listener;
        this.playlistId = playlistId;
        this.playOrder = playOrder;
        this.audioId = audioId;
        Bundle bundle = new Bundle();
        // Logged at construction, with an empty bundle.
        FirebaseAnalytics.getInstance(mContext).logEvent("add_playlist_member", bundle);
    }

    public interface PlaylistAddListener {

        void onMemberAdded(int status);

    }

}
