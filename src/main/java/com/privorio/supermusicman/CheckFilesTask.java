/*
 * Checks, off the UI thread, which songs recorded for each backup zip still exist on disk, and
 * reports a status string id plus per-zip flag lists to a listener. The constructor needs a
 * HomeActivity context. onPreExecute shows a non-cancellable progress dialog, and checkFiles fills
 * songMissing and two counters. onPostExecute then hands songMissing and the original zip paths to
 * the listener before dismissing the dialog. Zips found in the stored backup map are checked song
 * by song; zips absent from it get one flag per zip entry.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

public final class CheckFilesTask extends AsyncTask<String, Void, Integer> {
    private final HomeActivity   activity;
    private final CheckListener  callback;
    private final ProgressDialog progressDialog;
    /**
     * One list per zip, in the order the paths were passed to execute; a flag is true when the
     * song at the same index in that zip's map entry no longer exists.
     */
    private final List<List<Boolean>> songMissing;
    private       int                 totalSongs   = 0;
    private       int                 missingSongs = 0;
    private final Context mContext;
    private String[] paths;

    public CheckFilesTask(final Context context,
                          final CheckListener callback) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.callback = callback;
        this.progressDialog = new ProgressDialog(context);
        songMissing = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.status_checking));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(final String... params) {
        return checkFiles(params);
    }

    private Integer checkFiles(final String... params) {
        this.paths = params;
        final PreferencesCache preferences = PreferencesCache.getInstance(mContext);

        //Check if backup song map was reset
        final Map<String, List<String>> backupMap = preferences.getBackupSongMap();
        boolean mapMissing = false;

        // songMissing.get(i) relies on exactly one list being added for each path before it is
        // read, which both branches do.
        for (int i = 0; i < params.length; i++) {
            if (backupMap.containsKey(params[i])) { //Check whether map contains all backup zips path
                final List<String> songPaths = backupMap.get(params[i]);
                songMissing.add(new ArrayList<Boolean>());

                for (int j = 0; j < songPaths.size(); j++) { //Check if songs were located at stored paths
                    if (!new File(songPaths.get(j)).exists()) {
                        songMissing.get(i).add(true);
                        missingSongs++; //Count total songs that were not restored
                    }
                    else
                        songMissing.get(i).add(false);

                    totalSongs++; //Count total songs for updating UI
                }
            }
            else
                try {
                    // The zip is opened only to count its entries; zipFile.size() sets how many
                    // flags are added.
                    final ZipFile zipFile = new ZipFile(params[i]);
                    //Map does not contain the path because the backup map was reset, still the zip
                    //exists
                    songMissing.add(new ArrayList<Boolean>());

                    for (int j = 0; j < zipFile.size(); j++)
                        songMissing.get(i).add(false); //Don't know what state a file is in, so restore everything

                    zipFile.close();
                    // Later zips are still checked, so every zip gets its list of flags.
                    mapMissing = true;
                }
                catch (final IOException e) {
                    e.printStackTrace();
                    // One unreadable zip ends the whole check at once, and songMissing keeps only
                    // the lists built so far.
                    return R.string.backup_restore_fail;
                }
        }

        // A reset map takes priority over the counts: if any zip was missing from the map, this
        // code is returned even when other zips were counted.
        if (mapMissing)
            return R.string.backup_map_not_found;

        // Example: 5 songs with 5 missing gives all_songs_restore, while 5 with 2 missing gives
        // some_songs_restore; with no paths both counters stay 0 and the first code is returned.
        if (totalSongs == missingSongs)
            return R.string.all_songs_restore;
        else
            return R.string.some_songs_restore;
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        // The listener is only called while the activity is alive, and the dialog is dismissed
        // after it returns.
        if (activity.isAlive())
            callback.onFilesChecked(statusCode, songMissing, paths);

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface CheckListener {
        void onFilesChecked(final int resultCode,
                            final List<List<Boolean>> songMissing,
                            final String... params);
    }
}
