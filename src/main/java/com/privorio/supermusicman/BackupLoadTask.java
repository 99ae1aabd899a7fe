/*
 * Lists the backup archives in a configured folder on a background thread while a non-cancelable
 * progress dialog blocks the screen, then hands the list to a listener. onPreExecute shows the
 * dialog, doInBackground calls listBackups, and onPostExecute delivers the result and dismisses
 * the dialog only while the owning HomeActivity reports it is alive.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public final class BackupLoadTask extends AsyncTask<Void, Void, List<BackupFile>> {

    private final Context mContext;

    private final ProgressDialog progressDialog;
    private final HomeActivity activity;
    private final BackupsLoadedListener listener;

    public BackupLoadTask(Context context, BackupsLoadedListener listener) {
        mContext = context.getApplicationContext();

        // The passed context must be a HomeActivity, otherwise this cast throws
        // ClassCastException; the application context above is kept for string lookups.
        activity = (HomeActivity) context;

        progressDialog = new ProgressDialog(context);

        this.listener = listener;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        progressDialog.setMessage(mContext.getString(R.string.backups_loading));

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }

    @Override
    protected final List<BackupFile> doInBackground(Void... voids) {
        return listBackups();
    }

    @Override
    protected final void onPostExecute(final List<BackupFile> backups) {
        super.onPostExecute(backups);

        if(activity.isAlive()) listener.onBackupsLoaded(backups);

        if(activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lists the backup archives found in the default directory.
     * Files that cannot be opened as zip archives are skipped.
     *
     * @return the backups, empty if the directory cannot be listed.
     */
    private List<BackupFile> listBackups() {

        // The stored directory is appended as plain text to the storage root, so it needs its own
        // leading separator to name a subfolder.
        String defaultDirectory = android.os.Environment.getExternalStorageDirectory() +
                PreferencesCache.getInstance(mContext).getDefaultDirectory();

        List<BackupFile> backups;

        File directory = new File(defaultDirectory);

        File[] contents;

        contents = directory.listFiles();

        // listFiles returns null when the path is not a directory or cannot be read, which yields
        // an empty list instead of an error.
        if (contents == null) {
            backups = new ArrayList<>();
        }

        else {
            backups =
                    new ArrayList<BackupFile>(contents.length);

            ZipFile zipFile;

            for (File file : contents) {

                // Every entry, subdirectories included, gets a record before the zip check; sizeMb
                // multiplies the byte length by 1/1048576, so 5,242,880 bytes become 5.0.
                BackupFile item = new BackupFile();

                item.displayName = file.getName();

                item.filePath = file.getPath();

                // File size in megabytes
                item.sizeMb =
                        ((double) file.length()) * 0.00000095367431640625;

                try {
                    // An entry that fails to open as a zip is dropped here, before it is added, so
                    // it never reaches the list.
                    zipFile = new ZipFile(file.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }

                // size() is the number of entries inside the archive.
                item.count = zipFile.size();

                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A failed close still keeps the item, because its entry count was already read.
                backups.add(item);
            }
        }

        return backups;
    }

    public interface BackupsLoadedListener {
        void onBackupsLoaded(List<BackupFile> backups);
    }
}
