package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts each backup zip, either to the songs' original paths or into the default music
 * directory, using the flags from CheckFilesTask.
 */
public final class RestoreBackupTask extends AsyncTask<String, Void, Integer> {
    private final    Context                  mContext;
    private final    HomeActivity             activity;
    private final    ProgressDialog           progressDialog;
    private final    RestoreListener          callback;
    private final    List<List<Boolean>>      songMissing;
    private final    boolean                  skipExisting;

    public RestoreBackupTask(final Context context,
                             final RestoreListener callback,
                             final List<List<Boolean>> songMissing,
                             final boolean skipExisting) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.progressDialog = new ProgressDialog(context);
        this.callback = callback;
        this.songMissing = songMissing;
        this.skipExisting = skipExisting;

        final Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(mContext).logEvent("restore_backup", bundle);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.restoring));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(final String... params) {
        return restoreBackup(params);
    }

    private Integer restoreBackup(final String... params) {
        final PreferencesCache preferences = PreferencesCache.getInstance(mContext);
        final Map<String, List<String>> backupMap = preferences.getBackupSongMap();
        final String musicDir = preferences.getDefaultMusicDirectory();
        boolean fileError = false;

        // params and songMissing are paired by index, so the caller must pass the zips in the same
        // order used by CheckFilesTask.
        for (int i = 0; i < songMissing.size(); i++) {
            try (final FileInputStream fin = new FileInputStream(params[i]);
                 final ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin))) {
                //Each iteration reads a zip, and copies each of its songs to its respective paths
                final byte[] buffer = new byte[8192];
                ZipEntry entry;
                // Zip entries are assumed to come in the same order as the stored path list, so
                // entry j maps to map path j and flag j.
                int j = 0; //Will be used for linking respective songs to their paths

                while ((entry = zin.getNextEntry()) != null) {
                    boolean error = false;

                    // Entry sizes can be unknown (-1); a failed check returns right away.
                    if (!StorageUtils.hasEnoughSpace(entry.getSize()))
                        return R.string.restore_failed;

                    String path = null;
                    try {
                        final String songName = entry.getName(); //Get the name of the song file

                        //Skip the song if it still exists and UI is set to skip existing songs
                        if (!songMissing.get(i).get(j) && skipExisting) {
                            zin.closeEntry();
                            j++;
                            continue;
                        }

                        final FileOutputStream fos;
                        // Missing songs always go back to their recorded path, whatever option the
                        // UI shows.
                        if (skipExisting || songMissing.get(i).get(j)) {
                            //Song is missing, or UI is set to skip existing songs
                            path = backupMap.get(params[i]).get(j); //Get original path from map
                            fos = new FileOutputStream(path);
                        } else {
                            //Song still exists, and UI is not set to skip existing songs
                            final File dir = new File(Environment.getExternalStorageDirectory() + musicDir);

                            if (!dir.isDirectory())
                                if (!dir.mkdirs()) { //Create default directory if it does not exist
                                    j++;
                                    fileError = true;
                                    continue;
                                }

                            path = Environment.getExternalStorageDirectory() + musicDir + songName;

                            //Only write entries that resolve to a location inside the default directory
                            if (!new File(path).getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                                zin.closeEntry();
                                j++;
                                fileError = true;
                                continue;
                            }

                            fos = new FileOutputStream(path);
                        }

                        //Read and copy data through buffer
                        j++;
                        // This marks that j has already been moved past the entry, so the catch
                        // block does not move it again.
                        error = true; //Index already points past this entry
                        int length;
                        try {
                            while ((length = zin.read(buffer)) != -1)
                                fos.write(buffer, 0, length);
                        } finally {
                            fos.close();
                        }

                        //Notify MediaStore about the file copy
                        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
                        mContext.sendBroadcast(intent);

                        zin.closeEntry();
                    }
                    catch (final Exception e) {
                        //Copy failed, so delete what was copied before encountering an exception
                        e.printStackTrace();
                        if (!error)
                            j++;
                        if (path != null) new File(path).delete();
                        fileError = true;
                    }
                }
            }
            catch (final Exception e) {
                e.printStackTrace();
                fileError = true;
            }
        }

        if (fileError)
            return R.string.restore_failed;
        else
            return R.string.restore_success;
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        if (activity.isAlive())
            callback.onRestoreFinished(statusCode);

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface RestoreListener {
        void onRestoreFinished(final int statusCode);
    }
}
