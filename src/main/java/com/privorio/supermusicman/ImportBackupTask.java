/*
 * Copies a chosen backup zip into the app's backup directory on external storage, without
 * overwriting an existing file, and reports a string id status to a listener. The constructor
 * needs a HomeActivity context and logs an analytics event. onPreExecute shows a blocking progress
 * dialog, importZip validates and copies on a worker thread, and onPostExecute passes the status
 * to the listener before dismissing the dialog. On success the new file's path is left in
 * importedPath.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImportBackupTask extends AsyncTask<Uri, Void, Integer> {
    private final    Context        mContext;
    private final    HomeActivity   activity;
    private final    ImportListener callback;
    private final    ProgressDialog progressDialog;
    private final    boolean        deleteSource;
    /**
     * Null until importZip succeeds; it is written on the worker thread just before the success
     * code is returned.
     */
    public           String         importedPath;

    public ImportBackupTask(final Context context,
                            final ImportListener callback,
                            final boolean deleteSource) {
        this.mContext = context.getApplicationContext();
        this.activity = ((HomeActivity) context);
        this.callback = callback;
        this.progressDialog = new ProgressDialog(context);
        this.deleteSource = deleteSource;

        final Bundle bundle = new Bundle();
        // The event is logged when the task is constructed, whether or not it is ever executed.
        FirebaseAnalytics.getInstance(mContext).logEvent("import_backup", bundle);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.import_backup_message));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(final Uri... params) {
        return importZip(params);
    }

    private Integer importZip(final Uri... params) {
        final PreferencesCache preferences = PreferencesCache.getInstance(mContext);
        final File backupDirectoryRef = new File(Environment.getExternalStorageDirectory() +
                preferences.getDefaultDirectory()); //Backup directory

        if (!backupDirectoryRef.exists())
            backupDirectoryRef.mkdirs();

        // Only the first Uri is used. The File built from its path serves the extension, size and
        // name checks and the deletion, while the bytes themselves are read through the content
        // resolver.
        final File zip = new File(params[0].getPath()); //Get zip file
        final String extension = MimeTypeMap.getFileExtensionFromUrl(zip.getPath());

        if (!extension.equals("zip"))
            return R.string.invalid_import;

        // The space needed is the source file's length; File.length returns 0 when the path names
        // no existing file, so the check passes in that case.
        if (!StorageUtils.hasEnoughSpace(zip.length()))
            return R.string.not_enough_space_error;

        //If the file already exists, pick a new name by prefixing "copy of" to the old file name
        File backupZipRef = new File(backupDirectoryRef.getPath() + "/" + zip.getName());

        // Each clash adds one more "copy of ": "copy of ", then "copy of copy of ", and so on.
        for (final StringBuilder prefix = new StringBuilder("copy of "); backupZipRef.exists(); prefix.append("copy of "))
            backupZipRef = new File(backupDirectoryRef.getPath() + "/" + prefix + zip.getName());

        try {
            //Read the zip file and copy it to the backup directory
            final InputStream inputStream = mContext.getContentResolver().openInputStream(params[0]);
            // The destination is opened only after the name loop, so it never replaces an existing
            // backup.
            final OutputStream outputStream = new FileOutputStream(backupZipRef.getPath());

            final byte[] buffer = new byte[8192];
            int length;

            // The streams are closed whether or not the copy failed.
            try {
                while ((length = inputStream.read(buffer)) != -1)
                    outputStream.write(buffer, 0, length);
            } finally {
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            }

            // The source is deleted only after a complete copy, so a failed import keeps the
            // original.
            if (deleteSource)
                zip.delete();

            importedPath = backupZipRef.getPath();
            return R.string.import_success;
        }
        catch (final IOException e) {
            //Copy failed
            backupZipRef.delete();
            // Any partial copy has been deleted by this point, and importedPath stays null.
            return R.string.failed_to_import;
        }
    }

    @Override
    protected void onPostExecute(final Integer statusCode) {
        super.onPostExecute(statusCode);

        if (activity.isAlive())
            callback.onImportResult(statusCode);

        if (activity.isAlive() && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public interface ImportListener {
        void onImportResult(final int resultCode);
    }
}
