/*
 * Writes the same artist, album and genre tags to every song in a group on a worker thread, then
 * refreshes the media scanner and the song cache and reports a string id status to a listener.
 * execute must get three strings (artist, album, genre), and an empty string leaves that tag
 * unchanged. Each song is read, edited and committed on its own, so one failure sets hasFailures
 * without stopping the rest. SongLoadTask.publishCaches runs once after the loop, and
 * onPostExecute passes the status on while the activity is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;

public final class SetGroupTagsTask extends AsyncTask<String, Void, Integer> {
    private final    Context        mContext;
    private final    HomeActivity   activity;
    private final    ProgressDialog progressDialog;
    private final    TagSetListener callback;
    private final    MediaItem      group;
    /**
     * Set by any failed song and read once after the loop; an AsyncTask instance runs only once,
     * so it never needs resetting.
     */
    private          boolean        hasFailures = false;

    public SetGroupTagsTask(final Context context,
                            final TagSetListener callback,
                            final MediaItem group) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.progressDialog = new ProgressDialog(context);
        this.callback = callback;
        this.group = group;

        final Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mContext).logEvent("set_tag", bundle);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.setting_tag));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(final String... params) {
        return setGroupTags(params);
    }

    private Integer setGroupTags(final String... params) {
        TagOptionSingleton.getInstance().setAndroid(true);

        //Perform edit on each of the songs contained in the group
        for (final MediaItem item : group.children) {
            //params[0] is for artist
            //params[1] is for album
            //params[2] is for genre
            try {
                //Read tags
                final AudioFile file = AudioFileIO.read(new File(item.artist));
                // Each child's artist field is used as its file path, matching how SetTagTask
                // fills a MediaItem.
                final Tag tag = file.getTag();
                // A new MediaItem is built instead of editing item; the fields the edit never
                // changes are copied over.
                final MediaItem updatedSong = new MediaItem();

                updatedSong.artist = item.artist;
                updatedSong.mName = item.mName;
                updatedSong.duration = item.duration;
                updatedSong.albumId = item.albumId;

                //Update value only if it is set
                if (!params[0].isEmpty()) {
                    tag.setField(FieldKey.ARTIST, params[0]);
                    // As in SetTagTask, the artist value goes into album and the album value into
                    // albumArt. Example: params {"", "Live", ""} writes only the ALBUM tag, sets
                    // albumArt to "Live", and copies album and genre from item.
                    updatedSong.album = params[0];
                }
                else
                    updatedSong.album = item.album;

                if (!params[1].isEmpty()) {
                    tag.setField(FieldKey.ALBUM, params[1]);
                    updatedSong.albumArt = params[1];
                }
                else
                    updatedSong.albumArt = item.albumArt;

                if (!params[2].isEmpty()) {
                    tag.setField(FieldKey.GENRE, params[2]);
                    updatedSong.genre = params[2];
                }
                else
                    updatedSong.genre = item.genre;

                //Save changes
                file.commit();

                //Notify MediaStore about tag change
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(item.artist)));
                mContext.sendBroadcast(intent);
                mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);

                // Only songs whose commit succeeded reach this call; item.duration is passed as
                // its first argument.
                SongLoadTask.setSong(item.duration, updatedSong);
            }
            catch (final Exception e) {
                e.printStackTrace(); //Edit failed
                hasFailures = true;
            }
        }

        // Runs once after all songs, even when every edit failed.
        SongLoadTask.publishCaches(mContext);

        if (hasFailures)
            return R.string.group_tag_set_failure;
        else
            return R.string.group_tag_set_success;
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        if (activity.isAlive())
            callback.onGroupTagsSet(statusCode); //callback/["listener"] function is to be provided by the caller

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface TagSetListener {
        void onGroupTagsSet(final int statusCode);
    }
}
