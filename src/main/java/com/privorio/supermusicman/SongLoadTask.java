/*
 * Builds the music library from the media store as a song list, a song map by id, and album and
 * artist groupings, holding them in static fields shared by every task and by the static setSong
 * and publishCaches helpers. scanMediaStore reads each music row, merges the file's own tags with
 * the media store columns, writes missing tags back, and gives each new album and artist name the
 * next index. buildAlbums and buildArtists then group the songs by those indexes. loadSongs picks
 * what to build from mode, reusing PreferencesCache unless it is empty or forceReload is set, and
 * onPostExecute hands the result to the listener.
 */
package com.privorio.supermusicman;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public final class SongLoadTask extends AsyncTask<Void, Void, List<MediaItem>> {

    private static final Uri URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    private static final String[] projection = new String[]{
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns._ID
    };

    private final Context mContext;
    /**
     * mode selects the result in loadSongs; values other than 111, 112 and 113 load or rebuild
     * everything.
     */
    private final int mode;
    private final boolean forceReload;

    private final ProgressDialog progressDialog;
    private final HomeActivity activity;
    private final SongsLoadedListener listener;

    /**
     * albumNames and albumIndex are two views of one mapping: albumIndex gives each album name its
     * position in albumNames, and the same holds for artistNames and artistIndex. Every addition
     * goes to both so the positions keep matching.
     */
    private static List<String> albumNames;
    private static Map<String, Integer> albumIndex;

    private static List<String> artistNames;
    private static Map<String, Integer> artistIndex;

    /**
     * In each song, artist holds the file path, album the artist name, albumArt the album name,
     * albumId the media store id and duration the song's position in songs.
     */
    private static List<MediaItem> songs;
    private static Map<Integer, MediaItem> songsById;
    private static List<MediaItem> albums;
    private static List<MediaItem> artists;

    public SongLoadTask(Context context,
                        SongsLoadedListener listener,
                        int mode,
                        boolean forceReload) {
        mContext = context.getApplicationContext();

        activity = (HomeActivity) context;

        progressDialog = new ProgressDialog(context);

        this.listener = listener;
        this.mode = mode;
        this.forceReload = forceReload;
    }

    /**
     * Removes the song at the given position when song is null,
     * otherwise replaces it and registers its album and artist.
     */
    public static void setSong(int position, MediaItem song) {
        // Removing shifts later songs down, so their stored positions (duration) are decremented
        // to keep matching the list index.
        if(songs == null || songs.isEmpty()) return;
        // songsById is keyed by albumId. For example, removing position 2 from five songs leaves
        // the songs that were at 3 and 4 with duration 2 and 3; the replacing branch keeps
        // whatever duration the new song carries.
        if(song == null) {
            // The id map drops the removed song too, so the two caches keep the same songs.
            songsById.remove(songs.remove(position).albumId);
            for(int i = position; i < songs.size(); i++) {
                songs.get(i).duration--;
            }
        } else {
            songsById.put(song.albumId, song);

            songs.set(position, song);
            // A new album name gets the next free index, equal to its position after the add, e.g.
            // the third distinct album gets 2; the grouped lists are not rebuilt here.
            if(!albumIndex.containsKey(song.albumArt)) {
                albumNames.add(song.albumArt);
                albumIndex.put(song.albumArt, albumNames.size() - 1);
            }

            if(!artistIndex.containsKey(song.album)) {
                artistNames.add(song.album);
                artistIndex.put(song.album, artistNames.size() - 1);
            }
        }
    }

    /**
     * Regroups albums and artists from the current static songs and saves songs, names, indexes
     * and groupings, which persists setSong edits; the song id map is not saved by this method.
     */
    public static void publishCaches(Context context) {
        buildAlbums(context);
        buildArtists(context);

        PreferencesCache preferencesCache = PreferencesCache.getInstance(context);

        preferencesCache.setSongsCache(songs);

        preferencesCache.setAlbumData(albumNames, albumIndex);

        preferencesCache.setArtistData(artistNames, artistIndex);

        preferencesCache.setAlbumsCache(albums);
        preferencesCache.setArtistsCache(artists);
    }

    @SuppressLint("UseSparseArrays")
    private static void scanMediaStore(Context context) {

        // Every collection is replaced before the query, so a rescan never keeps songs or names
        // from an earlier run.
        albumNames = new ArrayList<>();
        albumIndex = new HashMap<>();

        artistNames = new ArrayList<>();
        artistIndex = new HashMap<>();

        songs = new ArrayList<>();
        songsById = new HashMap<>();


        SparseArray<String> genres = new SparseArray<>();

        SparseIntArray genreIds = new SparseIntArray();

        // Only rows with IS_MUSIC non-zero are read, so other audio the media store lists is left
        // out.
        final Cursor cursor = context.getContentResolver().query(URI,
                projection,
                MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0",
                null,
                null);

        if(cursor != null) {

        	// These counters hand out album and artist indexes in order of first appearance, e.g.
        	// albums A, B, A get 0, 1, and the third song reuses 0.
        	int albumCount = 0;

        	int artistCount = 0;

            while(cursor.moveToNext()) {
                MediaItem song = new MediaItem();
                // The DATA column, the file's path, is stored in artist and used below to open the
                // file for its tags.
                song.artist =
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.AudioColumns.DATA));


                try {
                    // Missing tags are taken from the media store and written back to the file
                    AudioFile audioFile = AudioFileIO.read(new File(song.artist));

                    Tag tag = audioFile.getTag();

                    // For title, artist and album alike the tag value wins; an unknown tag falls
                    // back to the media store column, which is written into the tag when known,
                    // and "Information Unavailable" is used when both are unknown.
                    song.mName =
                            tag.getFirst(FieldKey.TITLE);
                    if(isUnknown(song.mName)) {
                        song.mName =
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                                MediaStore.Audio.AudioColumns.TITLE));
                        if(isUnknown(song.mName)) song.mName = "Information Unavailable";
                        else {
                            tag.setField(FieldKey.TITLE, song.mName);
                        }
                    }

                    song.album =
                            tag.getFirst(FieldKey.ARTIST);
                    if(isUnknown(song.album)) {
                        song.album =
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(
                                                MediaStore.Audio.AudioColumns.ARTIST));
                        if(isUnknown(song.album)) song.album = "Information Unavailable";
                        else {
                            tag.setField(FieldKey.ARTIST, song.album);
                        }
                    }

                    song.albumArt =
                            tag.getFirst(FieldKey.ALBUM);
                    if(isUnknown(song.albumArt)) {
                        song.albumArt =
                                cursor.getString(
                                    cursor.getColumnIndexOrThrow(
                                            MediaStore.Audio.AudioColumns.ALBUM));
                        if(isUnknown(song.albumArt)) song.albumArt = "Information Unavailable";
                        else {
                            tag.setField(FieldKey.ALBUM, song.albumArt);
                        }
                    }


                    song.genre = tag.getFirst(FieldKey.GENRE);
                    int songId = Integer.valueOf(
	                            cursor.getString(
			                            cursor.getColumnIndexOrThrow(
			                            		MediaStore.Audio.AudioColumns._ID)));
                    if(isUnknown(song.genre)) {
                        song.genre = genres.get(genreIds.get(songId,-1), "Information Unavailable");
                    }

                    // commit writes any fields set above back to the file; the scan broadcast and
                    // change notification then ask the media store to read it again.
                    audioFile.commit();

                    Uri uri = Uri.fromFile(new File(song.artist));

                    context.sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    context.getContentResolver().notifyChange(
                            Uri.parse("content://media"), null);

                    // duration is set to the song's index in songs before it is added, so the
                    // first song gets 0.
                    song.duration = songs.size();

                    song.albumId = songId;

                    songs.add(song);

                    songsById.put(songId, song);

                    if(!albumIndex.containsKey(song.albumArt)) {
                    	albumIndex.put(song.albumArt, albumCount++);
                        albumNames.add(song.albumArt);
                    }

                    if(!artistIndex.containsKey(song.album)) {
                    	artistIndex.put(song.album, artistCount++);
                        artistNames.add(song.album);
                    }

                } catch (FileNotFoundException fnf) {
                    // A file that cannot be found is skipped entirely and its song is not added.
                    fnf.printStackTrace();
                }
                catch (Exception | NoClassDefFoundError e) {

                    // Tags could not be handled: use the media store columns only
                    try {
                        // Any other failure, including NoClassDefFoundError from the tag library,
                        // still adds the song using only the media store columns, with nothing
                        // written back to the file.
                        song.mName = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.AudioColumns.TITLE));
                        if(isUnknown(song.mName)) song.mName = "Information Unavailable";

                        song.album = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.AudioColumns.ARTIST));
                        if(isUnknown(song.album)) song.album = "Information Unavailable";

                        song.albumArt = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        MediaStore.Audio.AudioColumns.ALBUM));
                        if(isUnknown(song.albumArt)) song.albumArt = "Information Unavailable";

                        int songId = Integer.valueOf(
                        		cursor.getString(
                        				cursor.getColumnIndexOrThrow(
                        						MediaStore.Audio.AudioColumns._ID)));

                        song.genre = genres.get(genreIds.get(songId,-1), "Information Unavailable");

                        // Positions and indexes follow the same rules as the tag path, so songs
                        // from both paths share one numbering.
                        song.duration = songs.size();

                        song.albumId = songId;

                        songs.add(song);

                        songsById.put(songId, song);

                        if(!albumIndex.containsKey(song.albumArt)) {
                        	albumIndex.put(song.albumArt, albumCount++);
                            albumNames.add(song.albumArt);
                        }

                        if(!artistIndex.containsKey(song.album)) {
                        	artistIndex.put(song.album, artistCount++);
                            artistNames.add(song.album);
                        }
                    } catch (Exception ex) {
                        // If even the media store columns fail, this row is dropped and the scan
                        // moves to the next row.
                        ex.printStackTrace();
                    }
                }
            }

            cursor.close();

            // Only songs and the id map are saved here; albums and artists are saved when
            // buildAlbums and buildArtists run.
            PreferencesCache preferences =
                    PreferencesCache.getInstance(context);
            preferences.setSongsCache(songs);
            preferences.setSongsMapCache(songsById);
        }
    }

    private static void buildAlbums(Context context) {
        // One empty group is made per known album name, so albumIndex values point straight at
        // groups.
        albums = new ArrayList<MediaItem>(albumNames.size());

        for(int i = 0; i < albumNames.size(); i++) {
            MediaItem item = new MediaItem();
            item.children = new ArrayList<>();
            albums.add(item);
        }

        for(MediaItem song : songs) {
            try {
                // A song whose album is missing from albumIndex unboxes null and throws; the catch
                // skips just that song.
                int index = albumIndex.get(song.albumArt);

                MediaItem current = albums.get(index);
                current.albumArt = song.albumArt;
                current.children.add(song);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Empty groups are removed only after all songs are placed, since removing earlier would
        // shift the positions albumIndex points to; afterwards group positions may differ from
        // albumIndex.
        Iterator<MediaItem> iterator = albums.iterator();

        while(iterator.hasNext()) {
            MediaItem current = iterator.next();
            if(current == null || current.children == null || current.children.isEmpty())
                iterator.remove();
        }

        PreferencesCache.getInstance(context)
                .setAlbumsCache(albums);
        PreferencesCache.getInstance(context)
                .setAlbumData(albumNames, albumIndex);
    }

    private static void buildArtists(Context context) {
        // Mirrors buildAlbums for artists, grouping by the artist name the songs keep in album.
        artists = new ArrayList<MediaItem>(artistNames.size());

        for(int i = 0; i < artistNames.size(); i++) {
            MediaItem item = new MediaItem();
            item.children = new ArrayList<>();
            artists.add(item);
        }

        for(MediaItem song : songs) {
            try {
                int index = artistIndex.get(song.album);

                MediaItem current = artists.get(index);
                current.album = song.album;
                current.children.add(song);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Iterator<MediaItem> iterator = artists.iterator();

        while(iterator.hasNext()) {
            // Every group was created with a children list above, so only emptiness needs checking
            // here.
            if(iterator.next().children.isEmpty()) iterator.remove();
        }

        PreferencesCache.getInstance(context)
                .setArtistsCache(artists);
        PreferencesCache.getInstance(context)
                .setArtistData(artistNames, artistIndex);
    }

    private static boolean isUnknown(String data) {
        // An empty string and the media store's "<unknown>" placeholder count the same as null.
        return (data == null) || (data.isEmpty()) || (data.equals("<unknown>"));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        PreferencesCache preferences =
                PreferencesCache.getInstance(mContext);

        List<MediaItem> cachedSongs =
                preferences.getSongsCache();

        List<MediaItem> artists =
                preferences.getArtistsCache();

        List<MediaItem> albums =
                preferences.getAlbumsCache();

        Map<Integer, MediaItem> songMap =
                preferences.getSongsMapCache();

        // Mirrors the rebuild test in loadSongs so the message can warn of a long scan before
        // doInBackground starts; any empty cache or forceReload picks the long message.
        if(cachedSongs.isEmpty()
                || songMap.size() == 0
                || artists.isEmpty()
                || albums.isEmpty()
                || forceReload) {

            progressDialog.setMessage(mContext.getString(R.string.long_load_music));
        } else {
            progressDialog.setMessage(mContext.getString(R.string.wait_home));
        }

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }

    @Override
    protected final List<MediaItem> doInBackground(Void... voids) {
        return loadSongs();
    }

    @Override
    protected final void onPostExecute(final List<MediaItem> songs) {
        super.onPostExecute(songs);

        // The callback and the dismiss both wait on activity.isAlive(), so a result that arrives
        // for a finished screen is dropped and its dialog left alone.
        if(activity.isAlive()) listener.onSongsLoaded(songs);

        if(activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public interface SongsLoadedListener {
        void onSongsLoaded(List<MediaItem> songs);
    }

    private List<MediaItem> loadSongs() {
        // 111: songs, 112: albums, 113: artists, anything else: everything
        switch (mode) {
            case 111:

                // A scan is skipped while this process already holds songs, unless forceReload is
                // set; the result is the static list itself.
                if(songs == null || songs.isEmpty() || forceReload) {
                    scanMediaStore(mContext);
                }

                return songs;

            case 112:

                if(albums == null || albums.isEmpty() || forceReload) {
                    // buildAlbums reads the static songs, albumNames and albumIndex, so an earlier
                    // scan or cached load in this process must have set them.
                    buildAlbums(mContext);
                }

                return albums;

            case 113:

                if(artists == null || artists.isEmpty() || forceReload) {
                    buildArtists(mContext);
                }

                return artists;
        }

        PreferencesCache preferences =
                PreferencesCache.getInstance(mContext);

        List<MediaItem> cachedSongs =
                preferences.getSongsCache();

        List<MediaItem> cachedArtists =
                preferences.getArtistsCache();

        List<MediaItem> cachedAlbums =
                preferences.getAlbumsCache();

        Map<Integer, MediaItem> songMap =
                preferences.getSongsMapCache();
        // Any single empty cache triggers the full rebuild of songs, albums and artists together.
        boolean shouldRebuild =
                (cachedSongs.isEmpty()
                        || songMap.size() == 0
                        || cachedArtists.isEmpty()
                        || cachedAlbums.isEmpty());

        if(shouldRebuild || forceReload) {
            scanMediaStore(mContext);
            buildAlbums(mContext);
            buildArtists(mContext);
        } else {

            // The cached path restores every static field, including the name lists and indexes
            // that setSong and the build methods later read.
            songs = PreferencesCache.getInstance(mContext).getSongsCache();
            songsById = PreferencesCache.getInstance(mContext).getSongsMapCache();

            albums = PreferencesCache.getInstance(mContext).getAlbumsCache();
            albumIndex = PreferencesCache.getInstance(mContext).getAlbumIndexes();
            albumNames = PreferencesCache.getInstance(mContext).getAlbumNames();

            artists = PreferencesCache.getInstance(mContext).getArtistsCache();
            artistIndex = PreferencesCache.getInstance(mContext).getArtistIndexes();
            artistNames = PreferencesCache.getInstance(mContext).getArtistNames();

        }

        return songs;
    }
}
