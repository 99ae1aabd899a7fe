// Stands in for the device's media store (authority "media"), a host part: a plain stand-in that indexes real audio files.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.SupportedFileFormat;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.util.Arrays;

/**
 * One store for every volume (external, internal, external_primary...): audio rows, playlists and their members.
 * The callers' projections, selections and sort orders are used as given; what this class adds to them takes its
 * values as parameters.
 */
public class MediaProvider extends ContentProvider {
    private static final int MEDIA = 1, PLAYLISTS = 2, PLAYLIST = 3, MEMBERS = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#", PLAYLIST);
        MATCHER.addURI("media", "*/audio/playlists/#/members", MEMBERS);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " title TEXT, artist TEXT, album TEXT, is_music INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                        + " date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                        + " audio_id INTEGER, play_order INTEGER)");
                // Members are read joined with their audio rows, so selections on audio columns (is_music) work.
                db.execSQL("CREATE VIEW members_view AS SELECT members.*, title, artist, album, _data, is_music"
                        + " FROM members JOIN audio ON audio._id = members.audio_id");
                db.execSQL("CREATE TRIGGER playlist_gone AFTER DELETE ON playlists"
                        + " BEGIN DELETE FROM members WHERE playlist_id = old._id; END");
                db.execSQL("CREATE TRIGGER audio_gone AFTER DELETE ON audio"
                        + " BEGIN DELETE FROM members WHERE audio_id = old._id; END");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return null;
        Cursor cursor = helper.getReadableDatabase().query(match == MEMBERS ? "members_view" : table(match),
                projection, where(match, selection), args(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        // Only playlists and playlist members can be inserted here; an insert on audio/media gives
        // null, while the device's media store accepts new audio rows.
        if (match != PLAYLISTS && match != MEMBERS) return null;
        ContentValues row = new ContentValues(values);
        if (match == MEMBERS) row.put("playlist_id", Long.valueOf(uri.getPathSegments().get(3)));
        long id = helper.getWritableDatabase().insert(table(match), null, row);
        if (id < 0) return null;
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) return 0;
        int count = helper.getWritableDatabase().delete(table(match), where(match, selection),
                args(uri, match, selectionArgs));
        if (count > 0) changed(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is ever changed and 0 is always returned, unlike the device's media store, which
        // updates matching rows and returns their count.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the device's media store returns a MIME type for each uri it
        // recognises.
        return null;
    }

    /** Indexes one file as the device's scanner does, keeping its id if already known; returns the id, or -1. */
    public long scanFile(File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!file.isFile() || !isAudio(dot < 0 ? "" : name.substring(dot + 1))) {
            if (db.delete("audio", "_data = ?", new String[] {path}) > 0) changed(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            return -1;
        }
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("title", dot < 0 ? name : name.substring(0, dot));
        row.put("artist", MediaStore.UNKNOWN_STRING);
        row.put("album", MediaStore.UNKNOWN_STRING);
        // Every indexed file counts as music here, while the device's scanner leaves is_music
        // unset for ringtones, alarms and notifications.
        row.put("is_music", 1);
        try {
            Tag tag = AudioFileIO.read(file).getTag();
            if (tag != null) {
                putTag(row, "title", tag.getFirst(FieldKey.TITLE));
                putTag(row, "artist", tag.getFirst(FieldKey.ARTIST));
                putTag(row, "album", tag.getFirst(FieldKey.ALBUM));
            }
        } catch (Exception e) {
            // Unreadable audio is still indexed, under its file name.
        }
        long id;
        try (Cursor cursor = db.query("audio", new String[] {"_id"}, "_data = ?", new String[] {path},
                null, null, null)) {
            id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
        if (id < 0) id = db.insert("audio", null, row);
        else db.update("audio", row, "_id = ?", new String[] {String.valueOf(id)});
        changed(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        return id;
    }

    /** Indexes every file in a folder (sorted by name, so ids follow the names); returns how many are audio. */
    public int scanFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return 0;
        Arrays.sort(files);
        int count = 0;
        for (File file : files) {
            if (scanFile(file) >= 0) count++;
        }
        return count;
    }

    private static boolean isAudio(String extension) {
        for (SupportedFileFormat format : SupportedFileFormat.values()) {
            if (format.getFilesuffix().equalsIgnoreCase(extension)) return true;
        }
        return false;
    }

    private static void putTag(ContentValues row, String column, String value) {
        if (value != null && !value.trim().isEmpty()) row.put(column, value);
    }

    private static String table(int match) {
        return match == MEDIA ? "audio" : match == MEMBERS ? "members" : "playlists";
    }

    /** The caller's selection, narrowed to the playlist the uri names. */
    private static String where(int match, String selection) {
        if (match != PLAYLIST && match != MEMBERS) return selection;
        String own = match == PLAYLIST ? "_id = ?" : "playlist_id = ?";
        return selection == null || selection.isEmpty() ? own : own + " AND (" + selection + ")";
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        if (match != PLAYLIST && match != MEMBERS) return selectionArgs;
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = uri.getPathSegments().get(3);
        if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
