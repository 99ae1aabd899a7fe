package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.util.List;

/**
 * Inserts several audio ids into a MediaStore playlist off the main thread, behind a
 * non-cancelable progress dialog, and reports a string resource id as the status: all added,
 * some added, or none added.
 */
public final class PlaylistBulkAddTask extends AsyncTask<Void, Void, Integer> {

    private final Context mContext;
    private final HomeActivity activity;
    private final PlaylistBulkAddListener memberListener;
    private final ProgressDialog progressDialog;
    private final int playlistId;
    private final int playOrder;
    private final List<String> audioIds;

    @Override
    protected final Integer doInBackground(Void... voids) {
        ContentResolver resolver = mContext.getContentResolver();
        // "external" selects the members table of this playlist id on the external volume.
        Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        int added = 0;
        // One insert per id, so each row that is not added is counted as a failure. The stored
        // orders follow the given playOrder, as in PlaylistAddTask: passing 4 writes 5, 6, ...
        for (int i = 0; i < audioIds.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, playOrder + 1 + i);
            // An id that is not a decimal integer throws NumberFormatException, and nothing here
            // catches it.
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Integer.valueOf(audioIds.get(i)));
            if (resolver.insert(membersUri, values) != null) {
                added++;
            }
        }
        // An empty id list also ends here: it reports failure and no change is notified.
        if (added == 0) {
            return R.string.member_added_failed;
        }
        // Notifies observers of the whole media authority, so any view of playlists re-queries.
        resolver.notifyChange(Uri.parse("content://media"), null);
        return added == audioIds.size() ? R.string.member_added_success_bulk
                : R.string.member_added_success_partial_bulk;
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // The listener and the dialog belong to the activity, so they are touched only while it is
        // alive.
        if (activity.isAlive()) {
            memberListener.onBulkMemberAddResult(result);
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.adding_playlist_member));
        // Neither back nor a touch outside can close the dialog; only onPostExecute does.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public PlaylistBulkAddTask(Context context, PlaylistBulkAddListener listener, int playlistId, int playOrder,
                               List<String> audioIds) {
        // The dialog needs the window context, which must be a HomeActivity or the cast throws.
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.memberListener = listener;
        this.playlistId = playlistId;
        this.playOrder = playOrder;
        this.audioIds = audioIds;
    }

    public interface PlaylistBulkAddListener {

        /**
         * The id is one of member_added_failed, member_added_success_bulk or
         * member_added_success_partial_bulk.
         */
        void onBulkMemberAddResult(int resultStringId);

    }

}
