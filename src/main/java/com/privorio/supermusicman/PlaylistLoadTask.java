/*
 * Loads the media store's playlists and the songs in each, keeping both in static fields that
 * every task instance and the static edit helpers share. doInBackground either reads both lists
 * back from PreferencesCache or, when that cache is empty or a reload is forced, queries the
 * playlists and then has loadPlaylistSongs resolve each playlist's members against the cached song
 * map. Each load and each static edit writes the lists back to PreferencesCache, so the stored
 * copy matches the static one. The static helpers dereference these fields, so they need a load to
 * have filled them first.
 */
package com.privorio.supermusicman;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.privorio.supermusicman.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaylistLoadTask extends AsyncTask<Void, Void, Void> {

    private static final Uri URI = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

    private static final String[] memberProjection = new String[]{
            MediaStore.Audio.Playlists.Members.AUDIO_ID
    };

    private static final String[] playlistProjection = new String[]{
            MediaStore.Audio.Playlists._ID,
            MediaStore.Audio.PlaylistsColumns.NAME,
            MediaStore.Audio.PlaylistsColumns.DATA
    };

    private final Context mContext;

    /**
     * playlists and playlistSongs stay in step: each playlist's description holds its media store
     * id, and that id parsed as an Integer is its key in playlistSongs.
     */
    private static List<PlaylistInfo> playlists;
    private static Map<Integer, List<MediaItem>> playlistSongs;

    private final boolean forceReload;

    private final HomeActivity activity;
    private final PlaylistsLoadedListener listener;
    private final ProgressDialog progressDialog;

    public PlaylistLoadTask(Context context,
                            PlaylistsLoadedListener listener,
                            boolean forceReload) {
        mContext = context.getApplicationContext();

        activity = (HomeActivity) context;

        this.listener = listener;

        progressDialog = new ProgressDialog(context);

        this.forceReload = forceReload;
    }

    /**
     * Both caches are rewritten after the removal, so the next load from cache no longer shows
     * this playlist.
     */
    public static void removePlaylist(Context context, int position) {
        // The songs entry is looked up by the stored id of the playlist at that position.
        playlistSongs.remove(Integer.valueOf(playlists.get(position).description));
        playlists.remove(position);

        PreferencesCache.getInstance(context)
                .setPlaylistsCache(playlists);

        PreferencesCache.getInstance(context)
                .setPlaylistsSongsCache(playlistSongs);
    }

    public static void removeSongFromPlaylist(Context context,
                                              int position, int playlistId,
                                              ItemDeleteListener listener) {
        // playlistId is a map key (a media store id) and position is the song's place within that
        // playlist.
        playlistSongs.get(playlistId).remove(position);

        // show() returns at once, so the emptied song list below is saved whether or not the
        // deletion is then confirmed.
        if(playlistSongs.get(playlistId).isEmpty()) {

            ConfirmDialogFactory.createConfirmDialog(context,
                    R.string.empty_playlist_delete,
                    (dialogInterface, i) ->
                            deleteEmptyPlaylist(context, listener, playlistId, dialogInterface, i)
                    , false).show();
        }

        PreferencesCache.getInstance(context)
                .setPlaylistsSongsCache(playlistSongs);
    }

    private static void deleteEmptyPlaylist(Context context,
                                            ItemDeleteListener listener,
                                            int playlistId,
                                            DialogInterface dialogInterface,
                                            int i) {
        // Starts a DeletePlaylistTask with the playlist id as a string and hands the listener on
        // to that task.
        new DeletePlaylistTask(context, listener)
                .execute(String.valueOf(playlistId), "-2");
    }

    @SuppressLint("UseSparseArrays")
    private static void loadPlaylistSongs(Context context) {
        // The map is replaced wholesale, so songs of playlists that no longer exist are dropped.
        playlistSongs = new HashMap<>(playlists.size());

        // Members are resolved against the song map kept in PreferencesCache; if it is empty, each
        // playlist whose query succeeds ends with a songCount of 0.
        Map<Integer, MediaItem> songs =
                PreferencesCache.getInstance(context)
                        .getSongsMapCache();
        long playlistId;
        int mediaId;
        for(PlaylistInfo playlist : playlists) {
            // The id is parsed as a long for the members URI and as an Integer for the map key, so
            // a description that is not numeric throws NumberFormatException here.
            playlistId = Long.valueOf(playlist.description);

            Cursor memberCursor = context.getContentResolver()
                    .query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                            memberProjection,
                            MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0",
                            null,
                            null);

            // When the query returns null the playlist gets no map entry and its songCount is left
            // unchanged.
            if(memberCursor != null) {

                playlistSongs.put(Integer.valueOf(playlist.description), new ArrayList<>());

                List<MediaItem> items = playlistSongs.get(Integer.valueOf(playlist.description));

                while(memberCursor.moveToNext()) {
                    mediaId =
                            Integer.valueOf(
                                    memberCursor.getString(
                                            memberCursor.getColumnIndexOrThrow(
                                                    MediaStore.Audio.Playlists.Members.AUDIO_ID)));

                    // A member id that is not in the song map is left out and does not count
                    // toward songCount.
                    if(songs.get(mediaId) != null) items.add(songs.get(mediaId));
                }

                memberCursor.close();

                // songCount counts only resolved songs, e.g. 10 member rows with 2 ids missing
                // from the song map give 8.
                playlist.songCount = items.size();
            }
        }

        PreferencesCache.getInstance(context)
                .setPlaylistsCache(playlists);

        PreferencesCache.getInstance(context)
                .setPlaylistsSongsCache(playlistSongs);
    }

    public interface PlaylistsLoadedListener {
        void onPlaylistsLoaded(List<PlaylistInfo> playlists,
                               Map<Integer, List<MediaItem>> playlistSongs);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        progressDialog.setMessage(mContext.getString(R.string.playlists_loading));

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.show();
    }

    @Override
    protected final Void doInBackground(Void... voids) {

        // Either an empty cache or forceReload rebuilds from the media store; otherwise both lists
        // come straight from the cache and no query runs.
        if(PreferencesCache.getInstance(mContext).getPlaylistsCache().isEmpty()
                || forceReload) {
            playlists = new ArrayList<>();

            Cursor playlistCursor =
                    mContext.getContentResolver()
                            .query(URI, playlistProjection, null, null, null);

            if(playlistCursor != null) {
                while(playlistCursor.moveToNext()) {
                    // A row whose columns cannot be read is skipped and the remaining playlists
                    // still load.
                    try {
                        PlaylistInfo info = new PlaylistInfo();

                        // description receives the playlist _ID, which loadPlaylistSongs and the
                        // remove helpers use as the key.
                        info.description =
                                playlistCursor.getString(
                                        playlistCursor.getColumnIndexOrThrow(
                                                MediaStore.Audio.Playlists._ID));

                        info.mName =
                                playlistCursor.getString(
                                        playlistCursor.getColumnIndexOrThrow(
                                                MediaStore.Audio.PlaylistsColumns.NAME));

                        playlists.add(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                playlistCursor.close();
            }

            // Runs after the playlist list is complete because it iterates playlists and sizes the
            // map from it.
            loadPlaylistSongs(mContext);

        } else {
            playlists = PreferencesCache.getInstance(mContext)
                    .getPlaylistsCache();

            playlistSongs = PreferencesCache.getInstance(mContext)
                    .getPlaylistsSongsCache();
        }


        return null;
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The static lists themselves are passed, so the listener sees the same objects the static
        // helpers later change.
        if(activity.isAlive()) listener.onPlaylistsLoaded(playlists, playlistSongs);

        if(activity.isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
