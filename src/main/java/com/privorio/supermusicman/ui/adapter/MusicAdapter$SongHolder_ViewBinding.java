/*
 * Connects a song row's child views to the holder's fields by resource id, and later releases
 * them. The constructor fills all six fields of the given holder from the row's root view. unbind
 * nulls those fields and drops the holder, so it can run only once per binding.
 */
package com.privorio.supermusicman.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

/**
 * Looks up each annotated view in source; Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type.
 */
public class MusicAdapter$SongHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is non-null from construction until unbind, and null afterwards
     * marks the binding as cleared.
     */
    private MusicAdapter.SongHolder target;

    public MusicAdapter$SongHolder_ViewBinding(MusicAdapter.SongHolder songHolder, View source) {
        this.target = songHolder;
        songHolder.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        songHolder.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
        songHolder.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        songHolder.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
        songHolder.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout, "field 'musicLayout'", ConstraintLayout.class);
        songHolder.tagButton = Utils.findRequiredViewAsType(source, R.id.tagButton, "field 'tagButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicAdapter.SongHolder songHolder = this.target;
        if (songHolder == null) {
            // A second unbind on the same binding ends here, because the first call already set
            // target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so the cleared state is recorded
        // even if a later step fails.
        this.target = null;
        songHolder.checkbox = null;
        songHolder.songName = null;
        songHolder.artistName = null;
        songHolder.albumName = null;
        songHolder.musicLayout = null;
        songHolder.tagButton = null;
    }
}
