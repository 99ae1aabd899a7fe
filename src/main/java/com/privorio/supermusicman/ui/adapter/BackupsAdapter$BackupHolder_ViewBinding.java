/*
 * Looks up the five row views of a BackupHolder by id and stores them in its fields, then clears
 * them again on unbind. Construction must come before unbind, and unbind may run only once.
 */
package com.privorio.supermusicman.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;

public class BackupsAdapter$BackupHolder_ViewBinding implements Unbinder {
    private BackupsAdapter.BackupHolder target;

    /**
     * Each lookup is required: if the id is missing or the view has another type, the utility
     * throws, naming the field in its message.
     */
    public BackupsAdapter$BackupHolder_ViewBinding(BackupsAdapter.BackupHolder backupHolder, View view) {
        target = backupHolder;
        backupHolder.checkbox = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        backupHolder.songName = Utils.findRequiredViewAsType(view, R.id.song_name, "field 'songName'", TextView.class);
        backupHolder.artistName = Utils.findRequiredViewAsType(view, R.id.artist_name, "field 'artistName'", TextView.class);
        backupHolder.albumName = Utils.findRequiredViewAsType(view, R.id.album_name, "field 'albumName'", TextView.class);
        backupHolder.tagButton = Utils.findRequiredViewAsType(view, R.id.tagButton, "field 'tagButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        BackupsAdapter.BackupHolder backupHolder = target;
        // A second unbind finds target null and fails rather than passing silently.
        if (backupHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        backupHolder.checkbox = null;
        backupHolder.songName = null;
        backupHolder.artistName = null;
        backupHolder.albumName = null;
        backupHolder.tagButton = null;
    }
}
