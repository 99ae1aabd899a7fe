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

/**
 * Writes all four tags to one song and builds an updated MediaItem for the listener.
 */
public final class SetTagTask extends AsyncTask<String, Void, Integer> {
    private final    Context        mContext;
    private final    HomeActivity   activity;
    private final    ProgressDialog progressDialog;
    private final    String         path;
    private final    TagSetListener callback;
    private final    int            position;
    private final    int            songId;
    private          MediaItem      result;

    public SetTagTask(final Context context,
                      final String path,
                      final TagSetListener callback,
                      final int position,
                      final int songId) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.progressDialog = new ProgressDialog(context);
        this.path = path;
        this.callback = callback;
        this.position = position;
        this.songId = songId;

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
        return setTags(params);
    }

    private Integer setTags(final String... params) {
        final File file;

        try {
            //Start writing into the file
            TagOptionSingleton.getInstance().setAndroid(true);
            file = new File(path);

            final AudioFile f = AudioFileIO.read(file);
            final Tag tag = f.getTag();

            //Set values on the params[] in the following tags
            //params[0] is for title
            //params[1] is for artist
            //params[2] is for album
            //params[3] is for genre
            //Values currently stored in the parameters correspond to text fields in EditTagDialog
            tag.setField(FieldKey.TITLE, params[0]); //Set changed title
            tag.setField(FieldKey.ARTIST, params[1]); //Set changed artist
            tag.setField(FieldKey.ALBUM, params[2]); //Set changed album
            tag.setField(FieldKey.GENRE, params[3]); //Set changed genre
            f.commit(); //Save changes in tags

            //Notify MediaStore about tag change
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            mContext.sendBroadcast(intent);
            mContext.getContentResolver().notifyChange(Uri.parse("content://media"), null);
            // MediaItem fields are shifted: artist holds the path, albumId the song id, duration
            // the position, album the artist and albumArt the album.
            result = new MediaItem();
            result.artist = path;
            result.albumId = songId;
            result.duration = position;
            result.mName = params[0];
            result.album = params[1];
            result.albumArt = params[2];
            result.genre = params[3];
            return R.string.tag_set_success;
        }
        catch (final Exception e) {
            e.printStackTrace(); //Edit failed
            return R.string.set_tag_failed;
        }
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        if (activity.isAlive())
            callback.onTagSet(statusCode, position, result); //callback/["listener"] function is to be provided by the caller

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface TagSetListener {
        void onTagSet(final int statusCode, final int position, final MediaItem song);
    }
}
