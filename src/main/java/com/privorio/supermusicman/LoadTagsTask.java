/*
 * Reads the title, artist, album and genre tags of one audio file on a worker thread and hands
 * them to a listener, wrapped in a new EditTagDialog. The constructor takes the file path plus a
 * position and song id that are only passed through to the dialog. readTags stores the tag values
 * in fields, which onPostExecute reads on the UI thread to build the dialog. The status string id
 * tells the listener whether those values were loaded.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.EditTagDialog;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;

public final class LoadTagsTask extends AsyncTask<Void, Void, Integer> {
    private final    Context        mContext;
    private final    HomeActivity   activity;
    private final    ProgressDialog progressDialog;
    private final    TagsListener   callback;
    private final    String         path;
    private final    int            position;
    private final    int            songId;
    /**
     * These stay null unless readTags succeeds, yet they are still passed to EditTagDialog on
     * failure.
     */
    private          String         title;
    private          String         artist;
    private          String         album;
    private          String         genre;

    public LoadTagsTask(final Context context,
                        final TagsListener callback,
                        final String path,
                        final int position,
                        final int songId) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.progressDialog = new ProgressDialog(context);
        this.callback = callback;
        this.path = path;
        this.position = position;
        this.songId = songId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.loading_tags));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(final Void... params) {
        return readTags();
    }

    private Integer readTags() {
        final File file;

        try {
            // The option lives in a process-wide singleton, so setting it here also applies to
            // other tag reads and writes in the app.
            TagOptionSingleton.getInstance().setAndroid(true);
            file = new File(path);

            final AudioFile f = AudioFileIO.read(file); //Read the tags of the given path song
            final Tag tag = f.getTag();

            //Individual values of tags will be stored in string attributes of the Task, for use in
            //EditTagDialog
            title = tag.getFirst(FieldKey.TITLE);
            artist = tag.getFirst(FieldKey.ARTIST);
            album = tag.getFirst(FieldKey.ALBUM);
            genre = tag.getFirst(FieldKey.GENRE);
            return R.string.success_code;
        }
        catch (final Exception | NoClassDefFoundError e) {
            // The multi-catch also takes NoClassDefFoundError, an Error rather than an Exception,
            // so a library class that fails to load yields tag_load_failed instead of ending the
            // worker thread.
            e.printStackTrace(); //Read exception
            return R.string.tag_load_failed;
        }
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        //EditTagDialog requires all parameters as arguments, on the basis of which it is created
        final EditTagDialog editTagDialog = EditTagDialog.newInstance(title,
                                                                      artist,
                                                                      album,
                                                                      genre,
                                                                      path,
                                                                      position,
                                                                      songId);

        // The dialog is built on every outcome, but the listener only receives it while the
        // activity is alive; the progress dialog is dismissed after the callback.
        if (activity.isAlive())
            callback.onTagsLoaded(statusCode, editTagDialog);

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface TagsListener {
        void onTagsLoaded(final int resultCode, final EditTagDialog editTagDialog);
    }
}
