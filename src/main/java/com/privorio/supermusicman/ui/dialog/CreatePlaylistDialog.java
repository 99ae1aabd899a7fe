/*
 * Collects a playlist name and, on OK, reports it to the parent fragment together with the song id
 * and id list given to newInstance. The ids travel through the fragment arguments and are read
 * back in onCreate. The bound input view is released in onDestroyView.
 */
package com.privorio.supermusicman.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.R;

import java.util.ArrayList;
import java.util.List;

public class CreatePlaylistDialog extends DialogFragment {

    @BindView(R.id.input_text)
    EditText inputText;
    private PlaylistCreationListener listener;
    private String songId;
    private List<String> songIds;
    private Unbinder unbinder;

    /**
     * Keeping the ids in arguments rather than fields lets them survive recreation of the
     * fragment; either may be null.
     */
    public static CreatePlaylistDialog newInstance(final String songId, final ArrayList<String> songIds) {
        CreatePlaylistDialog dialog = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        args.putString("key_song_id", songId);
        args.putStringArrayList("key_song_ids", songIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, songId and songIds stay null and are passed on as null.
        if (arguments != null) {
            songId = arguments.getString("key_song_id");
            songIds = arguments.getStringArrayList("key_song_ids");
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.edit_text_dialog, null);
        // The unbinder is kept so onDestroyView can clear inputText.
        unbinder = ButterKnife.bind(this, view);
        builder.setTitle(R.string.create_playlist_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> CreatePlaylistDialog.this.onPositiveClicked(dialog, which))
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        // Passes the name as typed, which may be empty.
        listener.onPlaylistCreated(inputText.getText().toString(), songId, songIds);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike a cast, this check leaves listener null when the parent fragment does not
        // implement the interface.
        if (getParentFragment() instanceof PlaylistCreationListener) {
            listener = (PlaylistCreationListener) getParentFragment();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls inputText, and relies on onCreateDialog having bound the view first.
        unbinder.unbind();
    }

    public interface PlaylistCreationListener {
        void onPlaylistCreated(String playlistName, String songId, List<String> songIds);
    }

}
