/*
 * Lazily loads the app's cached music library and backup bookkeeping from one private
 * SharedPreferences file. Each collection is stored there as Gson JSON under its own key. Each
 * getter parses its key on the first call, substitutes an empty collection when nothing parses,
 * and keeps the result in a static field, so later calls and every instance share it. The setters
 * only replace those static fields in memory and never write to preferences. A single instance,
 * built from the application context, provides the preferences and the string resources used for
 * defaults.
 */
package com.privorio.supermusicman;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreferencesCache {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PreferencesCache instance;

    /**
     * Read by the getters below. It is public, so other code can read or write the same file
     * directly.
     */
    public final SharedPreferences preferences;
    private final Resources resources;

    /**
     * Static, so these caches are shared by all callers. Null means "not loaded yet" and makes the
     * matching getter read preferences.
     */
    public static Map<String, BackupEntry> backupCounts, sharedCounts;
    public static List<String> albumNames, artistNames;

    /**
     * Maps from a string key to lists of strings, parsed as ArrayList<String> values.
     */
    public static Map<String, List<String>> backupSongMap, backupTitleMap;

    public static List<MediaItem> songsCache, artistsCache, albumsCache;
    public static List<PlaylistInfo> playlistsCache;

    /**
     * Both maps use Integer keys. JSON object keys are strings, so Gson converts them back to
     * Integer using the declared type.
     */
    public static Map<Integer, MediaItem> songsMapCache;
    public static Map<Integer, List<MediaItem>> playlistsSongsCache;
    public static Map<String, Integer> albumIndexes, artistIndexes;

    private PreferencesCache(Context context) {
        preferences = context.getSharedPreferences("sup_mus_man", Context.MODE_PRIVATE);
        resources = context.getResources();
    }

    public static PreferencesCache getInstance(Context context) {
        if (null == instance) {
            // Uses the application context so the singleton does not keep the caller's activity
            // alive.
            instance = new PreferencesCache(context.getApplicationContext());
        }
        return instance;
    }

    public final String getDefaultDirectory() {
        // The stored value wins; the string resource is used only when the key is absent.
        return preferences.getString("def_dir_key1", resources.getString(R.string.default_directory));
    }

    public final String getDefaultMusicDirectory() {
        return preferences.getString("def_mus_dir_key1", resources.getString(R.string.default_music_directory));
    }

    public final Map<String, BackupEntry> getBackupCounts() {
        if (backupCounts == null) {
            // If nothing usable parses, fromJson yields null and the check below substitutes an
            // empty map. That empty map is then cached, so this key is not read again.
            String s = preferences.getString("back_ups_count1", "");
            backupCounts = new Gson().fromJson(
                    s,
                    new TypeToken<HashMap<String, BackupEntry>>() {
                    }.getType());
            if (backupCounts == null) {
                backupCounts = new HashMap<>();
            }
        }
        return backupCounts;
    }

    /**
     * Same lazy load-then-default pattern as getBackupCounts, read from a separate key.
     */
    public final Map<String, BackupEntry> getSharedCounts() {
        if (sharedCounts == null) {
            String s = preferences.getString("shared_count1", "");
            sharedCounts = new Gson().fromJson(
                    s,
                    new TypeToken<HashMap<String, BackupEntry>>() {
                    }.getType());
            if (sharedCounts == null) {
                sharedCounts = new HashMap<>();
            }
        }
        return sharedCounts;
    }

    /**
     * Same lazy load-then-default pattern as above.
     */
    public final Map<String, List<String>> getBackupSongMap() {
        if (backupSongMap == null) {
            String s = preferences.getString("back_up_map_key1", "");
            backupSongMap = new Gson().fromJson(
                    s,
                    new TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.getType());
            if (backupSongMap == null) {
                backupSongMap = new HashMap<>();
            }
        }
        return backupSongMap;
    }

    public final Map<String, List<String>> getBackupTitleMap() {
        if (backupTitleMap == null) {
            String s = preferences.getString("back_up_title_map_key1", "");
            backupTitleMap = new Gson().fromJson(
                    s,
                    new TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.getType());
            if (backupTitleMap == null) {
                backupTitleMap = new HashMap<>();
            }
        }
        return backupTitleMap;
    }

    /**
     * Items are parsed as MediaItem, including nested children lists. The list is the same static
     * object the setter may later replace.
     */
    public final List<MediaItem> getSongsCache() {
        if (songsCache == null) {
            String s = preferences.getString("songs_cache_key1", "");
            songsCache = new Gson().fromJson(
                    s,
                    new TypeToken<ArrayList<MediaItem>>() {
                    }.getType());
            if (songsCache == null) {
                songsCache = new ArrayList<>();
            }
        }
        return songsCache;
    }

    public final List<MediaItem> getArtistsCache() {
        if (artistsCache == null) {
            String s = preferences.getString("artists_cache_key1", "");
            artistsCache = new Gson().fromJson(
                    s,
                    new TypeToken<ArrayList<MediaItem>>() {
                    }.getType());
            if (artistsCache == null) {
                artistsCache = new ArrayList<>();
            }
        }
        return artistsCache;
    }

    public final List<MediaItem> getAlbumsCache() {
        if (albumsCache == null) {
            String s = preferences.getString("albums_cache_key1", "");
            albumsCache = new Gson().fromJson(
                    s,
                    new TypeToken<ArrayList<MediaItem>>() {
                    }.getType());
            if (albumsCache == null) {
                albumsCache = new ArrayList<>();
            }
        }
        return albumsCache;
    }

    /**
     * Replaces the album name list and index map together, in memory only. Once set, getAlbumNames
     * and getAlbumIndexes return these instead of reading preferences; passing null makes them
     * reload from preferences on their next call.
     */
    public static void setAlbumData(List<String> keys, Map<String, Integer> indexes) {
        albumNames = keys;
        albumIndexes = indexes;
    }

    /**
     * Same as setAlbumData, for artist names and indexes.
     */
    public static void setArtistData(List<String> keys, Map<String, Integer> indexes) {
        artistNames = keys;
        artistIndexes = indexes;
    }

    public final List<PlaylistInfo> getPlaylistsCache() {
        if (playlistsCache == null) {
            String s = preferences.getString("playlists_cache_key1", "");
            playlistsCache = new Gson().fromJson(
                    s,
                    new TypeToken<ArrayList<PlaylistInfo>>() {
                    }.getType());
            if (playlistsCache == null) {
                playlistsCache = new ArrayList<>();
            }
        }
        return playlistsCache;
    }

    /**
     * Lint's SparseArray suggestion is suppressed because Gson fills a HashMap with Integer keys
     * here.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, MediaItem> getSongsMapCache() {
        if (songsMapCache == null) {
            String s = preferences.getString("songs_map_cache_key1", "");
            songsMapCache = new Gson().fromJson(s, new TypeToken<HashMap<Integer, MediaItem>>() {
            }.getType());
            if (songsMapCache == null) {
                songsMapCache = new HashMap<>();
            }
        }
        return songsMapCache;
    }

    /**
     * Each setter only swaps the static cache. The getter then returns the new value, and null
     * makes the getter reload from preferences.
     */
    public final void setSongsCache(List<MediaItem> songs) {
        songsCache = songs;
    }

    public final void setSongsMapCache(Map<Integer, MediaItem> songsMap) {
        songsMapCache = songsMap;
    }

    public final void setAlbumsCache(List<MediaItem> albums) {
        albumsCache = albums;
    }

    public final void setArtistsCache(List<MediaItem> artists) {
        artistsCache = artists;
    }

    public final void setPlaylistsCache(List<PlaylistInfo> playlists) {
        playlistsCache = playlists;
    }

    public final void setPlaylistsSongsCache(Map<Integer, List<MediaItem>> playlistsSongs) {
        playlistsSongsCache = playlistsSongs;
    }

    @SuppressLint("UseSparseArrays")
    public final Map<Integer, List<MediaItem>> getPlaylistsSongsCache() {
        if (playlistsSongsCache == null) {
            String s = preferences.getString("playlists_contents_cache_key1", "");
            // Uses the named token class rather than an anonymous one. The this argument only
            // fills that token's field.
            playlistsSongsCache = new Gson().fromJson(s, new IntegerMediaListMapTypeToken(this).getType());
            if (playlistsSongsCache == null) {
                playlistsSongsCache = new HashMap<>();
            }
        }
        return playlistsSongsCache;
    }

    public final List<String> getAlbumNames() {
        if (albumNames == null) {
            String s = preferences.getString("album_names_key1", "");
            // Album names parse as ArrayList<String> through StringListTypeToken; the artist names
            // below use the same type through a separate class.
            albumNames = new Gson().fromJson(s, new StringListTypeToken(this).getType());
            if (albumNames == null) {
                albumNames = new ArrayList<>();
            }
        }
        return albumNames;
    }

    public final Map<String, Integer> getAlbumIndexes() {
        if (albumIndexes == null) {
            String s = preferences.getString("album_mapping_key1", "");
            // Parsed as HashMap<String, Integer> and returned as a Map.
            albumIndexes = new Gson().fromJson(s, new StringIntegerMapTypeToken(this).getType());
            if (albumIndexes == null) {
                albumIndexes = new HashMap<>();
            }
        }
        return albumIndexes;
    }

    public final List<String> getArtistNames() {
        if (artistNames == null) {
            String s = preferences.getString("artist_names_key1", "");
            artistNames = new Gson().fromJson(s, new StringListTypeToken2(this).getType());
            if (artistNames == null) {
                artistNames = new ArrayList<>();
            }
        }
        return artistNames;
    }

    public final Map<String, Integer> getArtistIndexes() {
        if (artistIndexes == null) {
            String s = preferences.getString("artist_mapping_key1", "");
            artistIndexes = new Gson().fromJson(s, new StringIntegerMapTypeToken2(this).getType());
            if (artistIndexes == null) {
                artistIndexes = new HashMap<>();
            }
        }
        return artistIndexes;
    }
}
