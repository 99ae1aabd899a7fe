/*
 * Connects a playlist row's child views to the holder's fields by resource id, and later releases
 * them. The constructor looks up five views, and each lookup fails if the view is missing or has
 * the wrong type. unbind nulls the same fields and drops the holder, so it can run only once per
 * binding.
 */
package com.privorio.supermusicman.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class PlaylistsAdapter$PlaylistHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards means the binding is cleared.
     */
    private PlaylistsAdapter.PlaylistHolder target;

    public PlaylistsAdapter$PlaylistHolder_ViewBinding(PlaylistsAdapter.PlaylistHolder playlistHolder, View source) {
        this.target = playlistHolder;
        // The row shares the song layout, so the ids match those of the song holder binding,
        // without the music layout.
        playlistHolder.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        playlistHolder.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
        playlistHolder.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        playlistHolder.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
        playlistHolder.tagButton = Utils.findRequiredViewAsType(source, R.id.tagButton, "field 'tagButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlaylistsAdapter.PlaylistHolder playlistHolder = this.target;
        // A second unbind ends here, because the first call already cleared target.
        if (playlistHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        playlistHolder.checkbox = null;
        playlistHolder.songName = null;
        playlistHolder.artistName = null;
        playlistHolder.albumName = null;
        playlistHolder.tagButton = null;
    }
}
