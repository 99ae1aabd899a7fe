/*
 * Edits the name, artist, album and genre of one song. On OK it returns them to the parent
 * fragment together with the file path, position and id given to newInstance. The seven values
 * travel through the fragment arguments, are read back in onCreate, and prefill the fields in
 * onCreateDialog. The listener lives from onAttach to onDetach, and the bound views are released
 * in onDestroyView.
 */
package com.privorio.supermusicman.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import com.google.android.material.textfield.TextInputEditText;

public class EditTagDialog extends DialogFragment {

    /**
     * The initial values are shown when the dialog opens; the edited texts are read from the views
     * instead.
     */
    private String initialAlbumName;
    private String initialArtistName;
    private String initialGenre;
    private String initialSongName;
    private String path;
    /**
     * position and songId pass through unchanged so the listener can match the edit to its song.
     */
    private int position;
    private TagEditListener listener;
    private Unbinder unbinder;
    @BindView(R.id.song_name)
    TextInputEditText songName;
    @BindView(R.id.artist_name)
    TextInputEditText artistName;
    @BindView(R.id.album_name)
    TextInputEditText albumName;
    @BindView(R.id.genre)
    TextInputEditText genre;
    @BindView(R.id.textView4)
    TextView textView4;
    private int songId;

    /**
     * The arguments keep these values across recreation of the fragment.
     */
    public static EditTagDialog newInstance(final String name, final String artist,
                                            final String album, final String genre, final String filepath,
                                            final int position, final int id) {
        EditTagDialog dialog = new EditTagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("song_name_key", name);
        bundle.putString("artist_name_key", artist);
        bundle.putString("album_name_key", album);
        bundle.putString("genre_key", genre);
        bundle.putString("path_key", filepath);
        bundle.putInt("position_key", position);
        bundle.putInt("id_key", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing int key reads as 0, and a missing string key reads as null.
        if (args != null) {
            path = args.getString("path_key");
            initialSongName = args.getString("song_name_key");
            initialArtistName = args.getString("artist_name_key");
            initialAlbumName = args.getString("album_name_key");
            initialGenre = args.getString("genre_key");
            position = args.getInt("position_key");
            songId = args.getInt("id_key");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.tag_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        builder.setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> EditTagDialog.this.onPositiveClicked(dialog, which))
                .setNegativeButton(android.R.string.cancel, null);
        songName.setText(initialSongName);
        artistName.setText(initialArtistName);
        albumName.setText(initialAlbumName);
        genre.setText(initialGenre);
        // Puts the cursor after the last character of the name, so "Intro" gives selection 5.
        // initialSongName must not be null here.
        songName.setSelection(initialSongName.length());
        // Hides textView4 in the tag_dialog layout.
        textView4.setVisibility(View.GONE);
        return builder.create();
    }

    private void onPositiveClicked(final DialogInterface dialog, final int which) {
        // Texts are sent as typed, and path, position and songId are returned unchanged.
        listener.onTagEdited(path, songName.getText().toString(), artistName.getText().toString(),
                albumName.getText().toString(), genre.getText().toString(), position, songId);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The parent fragment must implement TagEditListener, or this cast throws ClassCastException.
        listener = (TagEditListener) getParentFragment();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the five bound views; onCreateDialog must have bound them first.
        unbinder.unbind();
    }

    public interface TagEditListener {
        void onTagEdited(String path, String name, String artist, String album,
                         String genre, int position, int id);
    }

}
