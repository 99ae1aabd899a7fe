/*
 * Zips the songs selected for backup into a named archive on external storage and records what was
 * backed up in PreferencesCache. The constructor logs an analytics event and reads the backup
 * directory, and onPreExecute shows a blocking dialog. doInBackground passes the first execute
 * argument as the archive name to performBackup, which returns a string resource id as its status.
 * onPostExecute hands that id to the BackupNameListener while the HomeActivity is alive. The
 * archive path is the key for the stored song path and title lists, the same key that
 * DeleteBackupTask removes.
 */
package com.privorio.supermusicman;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public final class BackupNameTask extends AsyncTask {

    private final Context mContext;
    private final HomeActivity activity;
    private final BackupNameListener backupListener;
    private final ProgressDialog progressDialog;
    private final List<MediaItem> songs;
    private final int backupType;
    /**
     * Path below the external storage root, joined by plain string concatenation, so it must begin
     * and end with a separator for the archive to land inside it.
     */
    private final String backupDirectory;

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Copies the raw Object[] into a String[]; an argument that is not a String throws
        // ArrayStoreException.
        return performBackup(java.util.Arrays.copyOf(objects, objects.length, String[].class));
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (activity.isAlive()) {
            // The Integer result is unboxed to the int status, a string resource id such as
            // backup_successful or unknown_error.
            backupListener.onBackupFinished(((int)o));
        }
        if (activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage(mContext.getString(R.string.backup_wait));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Reports every outcome as a string resource id. Directory, archive file and free space are
     * checked first, then each song is streamed into the zip, and the cache fields are reassigned
     * only after the stream is closed.
     */
    private final Integer performBackup(String... params) {
        final String backupName = params[0];
        final String backupDirectoryPath = backupDirectory;
        String targetFileName;
        File targetFile = null;

        try {
            File backupDirectory = new File(Environment.getExternalStorageDirectory() + backupDirectoryPath);
            if (!backupDirectory.isDirectory()) {
                if (!backupDirectory.mkdirs()) {
                    return R.string.dir_not_created;
                }
            }
            // For example, a directory of /Backups/ and a name of mix give <external
            // storage>/Backups/mix.zip.
            targetFileName = backupDirectoryPath + backupName + ".zip";
            targetFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + targetFileName);
            // An existing archive is never overwritten; the same status is returned whether the
            // file already existed or createNewFile could not create it.
            if (targetFile.exists()) {
                return R.string.file_exists_error;
            }
            if (!targetFile.createNewFile()) {
                return R.string.file_exists_error;
            }
            // add up the size of all the files to be backed up
            // check for enough space available on the external storage
            long requiredSpace = 0;
            // A backupType of 111 sizes the selected folder items themselves, and any other type
            // sizes the children of each folder item. Items whose isFolder is false are skipped in
            // both cases.
            if (backupType == 111) {
                for (MediaItem item : songs) {
                    if (item.isFolder) {
                        // the artist field holds the file path
                        requiredSpace += new File(item.artist).length();
                    }
                }
            } else {
                for (MediaItem item : songs) {
                    if (item.isFolder) {
                        List<MediaItem> children = item.children;
                        for (MediaItem child : children) {
                            // File.length returns 0 for a path that does not exist, so missing
                            // files add nothing to the total.
                            requiredSpace += new File(child.artist).length();
                        }
                    }
                }
            }

            if (!StorageUtils.hasEnoughSpace(requiredSpace)) {
                return R.string.not_enough_space_error;
            }
            // create a zip file
            FileOutputStream dest = new FileOutputStream(targetFile, false);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte[] byteBuffer = new byte[8192];

            List<MediaItem> tempBackupItems = new ArrayList<>();
            // The same 111 rule picks which items go into the archive, so the zipped set matches
            // the sized set.
            if (backupType == 111) {
                for (MediaItem item : songs) {
                    if (item.isFolder) {
                        tempBackupItems.add(item);
                    }
                }
            } else {
                for (MediaItem item : songs) {
                    if (item.isFolder) {
                        tempBackupItems.addAll(item.children);
                    }
                }
            }

            PreferencesCache cache = PreferencesCache.getInstance(mContext);

            String filePath;
            String fileName;

            Map<String, BackupEntry> backupEntryMap = cache.getBackupCounts();
            Map<String, List<String>> backupSongMap = cache.getBackupSongMap();
            Map<String, List<String>> backupSongNameMap = cache.getBackupTitleMap();
            // Only songs whose entry was written are added to these two parallel lists, so index i
            // in each refers to the same song.
            List<String> songPaths = new ArrayList<>(tempBackupItems.size());
            List<String> songNames = new ArrayList<>(tempBackupItems.size());
            BackupEntry thisEntry;
            Counter counter;

            for (MediaItem backupItem : tempBackupItems) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(backupItem.artist);
                    BufferedInputStream origin = new BufferedInputStream(fileInputStream, 8192);

                    // The song's file is closed whether or not its entry could be written.
                    try {
                        // The entry name is the text after the last slash, e.g.
                        // /music/rock/song.mp3 gives song.mp3. Songs are stored flat, so a second
                        // file with the same name makes putNextEntry throw a ZipException.
                        ZipEntry entry = new ZipEntry(backupItem.artist.substring(backupItem.artist.lastIndexOf("/")
                                + 1));
                        out.putNextEntry(entry);

                        int count;

                        while ((count = origin.read(byteBuffer, 0, 8192)) != -1) {
                            out.write(byteBuffer, 0, count);
                        }
                    } finally {
                        origin.close();
                    }
                    // Reached only if the whole file was copied; an IOException while reading goes
                    // to the outer catch and fails the whole backup.
                    out.closeEntry();

                    // update the backup item in the cache
                    // check if this song has been backed up before
                    filePath = backupItem.artist;
                    fileName = backupItem.mName;
                    thisEntry = backupEntryMap.get(filePath);
                    // A path backed up for the first time gets a new BackupEntry with a fresh
                    // Counter. A repeat backup increments the existing counter and keeps the
                    // stored name.
                    if (thisEntry == null) {
                        counter = new Counter();
                        backupEntryMap.put(filePath, new BackupEntry(fileName, counter));
                    } else {
                        thisEntry.backup.increment();
                    }
                    songPaths.add(backupItem.artist);
                    songNames.add(backupItem.mName);
                } catch (ZipException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException fileNF) {
                    fileNF.printStackTrace();
                }
            }
            out.close();
            PreferencesCache.backupCounts = backupEntryMap;

            backupSongMap.put(targetFile.getPath(), songPaths);
            backupSongNameMap.put(targetFile.getPath(), songNames);
            PreferencesCache.backupSongMap = backupSongMap;
            PreferencesCache.backupTitleMap = backupSongNameMap;

        } catch (Exception e) {
            e.printStackTrace();
            if (targetFile != null) {
                targetFile.delete();
            }
            return R.string.unknown_error;
        }
        return R.string.backup_successful;
    }

    public BackupNameTask(Context context, BackupNameListener listener,
                          List<MediaItem> songs, int backupType) {
        this.mContext = context.getApplicationContext();
        this.activity = (HomeActivity) context;
        this.progressDialog = new ProgressDialog(context);
        this.backupListener = listener;
        this.songs = songs;
        this.backupType = backupType;
        backupDirectory = PreferencesCache.getInstance(context).getDefaultDirectory();
        Bundle bundle = new Bundle();
        // The event is logged when the task is constructed, before it runs, with backupType as its
        // item id.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(backupType));
        FirebaseAnalytics.getInstance(mContext).logEvent("backup", bundle);
    }

    public interface BackupNameListener {

        void onBackupFinished(int status);

    }

}
