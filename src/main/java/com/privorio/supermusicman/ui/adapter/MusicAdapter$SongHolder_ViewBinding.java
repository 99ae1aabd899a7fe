package com.privorio.supermusicman.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.ViewFinder;

/**
 * Looks up each annotated view in source; ViewFinder.find is assumed to fail when a view is
 * missing or has the wrong type.
 */
public class MusicAdapter$SongHolder_ViewBinding implements Unbinder {
    private MusicAdapter.SongHolder target;

    public MusicAdapter$SongHolder_ViewBinding(MusicAdapter.SongHolder songHolder, View source) {
        this.target = songHolder;
        songHolder.checkbox = ViewFinder.find(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        songHolder.songName = ViewFinder.find(source, R.id.song_name, "field 'songName'", TextView.class);
        songHolder.artistName = ViewFinder.find(source, R.id.artist_name, "field 'artistName'", TextView.class);
        songHolder.albumName = ViewFinder.find(source, R.id.album_name, "field 'albumName'", TextView.class);
        songHolder.musicLayout = ViewFinder.find(source, R.id.music_layout, "field 'musicLayout'", ConstraintLayout.class);
        songHolder.tagButton = ViewFinder.find(source, R.id.tagButton, "field 'tagButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicAdapter.SongHolder songHolder = this.target;
        if (songHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        songHolder.checkbox = null;
        songHolder.songName = null;
        songHolder.artistName = null;
        songHolder.albumName = null;
        songHolder.musicLayout = null;
        songHolder.tagButton = null;
    }
}
