/*
 * Fills the EditTagDialog fields songName, artistName, albumName, genre and textView4 from an
 * inflated view, then clears them again on unbind.
 */
package com.privorio.supermusicman.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputEditText;

public class EditTagDialog_ViewBinding implements Unbinder {
	private EditTagDialog target;

	public EditTagDialog_ViewBinding(EditTagDialog target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, if source lacks the id or the view has another
		// type, so the layout must hold all five ids.
		target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextInputEditText.class);
		target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextInputEditText.class);
		target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextInputEditText.class);
		target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextInputEditText.class);
		target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
	}

	@Override
	public void unbind() {
		EditTagDialog target = this.target;
		// A second unbind throws because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.songName = null;
		target.artistName = null;
		target.albumName = null;
		target.genre = null;
		target.textView4 = null;
	}
}
