/*
 * Adds one backup zip's songs to the shared song counts on a worker thread. Titles and paths for
 * the zip are paired by index. A path without an entry gets a new BackupEntry whose Counter starts
 * at 1, and an existing entry is incremented, so a song found in two zips ends at 2. If either
 * list is missing, nothing changes.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.Map;

public final class SongMapUpdateTask extends AsyncTask<Void, Void, Void> {
    private final Context mContext;
    private final String  path;

    public SongMapUpdateTask(final Context context, final String path) {
        this.mContext = context.getApplicationContext();
        this.path = path;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        final PreferencesCache preferences = PreferencesCache.getInstance(mContext);
        final Map<String, List<String>> backupTitleMap = preferences.getBackupTitleMap();
        final Map<String, List<String>> backupMap = preferences.getBackupSongMap();
        final Map<String, BackupEntry> entries = preferences.getSharedCounts();
        final List<String> titleList = backupTitleMap.get(path);
        final List<String> pathList = backupMap.get(path);

        if (titleList == null || pathList == null)
            return null;

        // The path list must be at least as long as the title list.
        for (int i = 0; i < titleList.size(); i++) {
            final String title = titleList.get(i);
            final String path = pathList.get(i);
            final BackupEntry currentEntry = entries.get(path);

            if (currentEntry == null)
                entries.put(path, new BackupEntry(title, new Counter())); //First instance of the song
            else
                currentEntry.backup.increment();
        }

        //Publish the new counts having the update for the current zip
        PreferencesCache.sharedCounts = entries;

        return null;
    }
}
