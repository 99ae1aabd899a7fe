/*
 * Edits the artist, album and genre for a group item and, on OK, hands the new values with that
 * item to the parent fragment. The item is passed as Gson JSON in the fragment arguments and
 * rebuilt in onCreate. The fields start empty. The listener lives from onAttach to onDetach, and
 * the bound views are released in onDestroyView.
 */
package com.privorio.supermusicman.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

public class EditGroupTagDialog extends DialogFragment {

    private MediaItem group;
    private GroupTagListener listener;
    private Unbinder unbinder;
    @BindView(R.id.song_name)
    TextInputEditText songName;
    @BindView(R.id.artist_name)
    TextInputEditText artistName;
    @BindView(R.id.album_name)
    TextInputEditText albumName;
    @BindView(R.id.genre)
    TextInputEditText genre;
    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;

    public static EditGroupTagDialog newInstance(final MediaItem groupItem) {
        EditGroupTagDialog dialog = new EditGroupTagDialog();
        Bundle args = new Bundle();
        // MediaItem goes in as a JSON string so it can be stored in the Bundle.
        args.putString("group_key", new Gson().toJson(groupItem));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // fromJson builds a new object, so the dialog works on its own copy; without
            // arguments, group stays null and is passed on as null.
            group = new Gson().fromJson(args.getString("group_key"), MediaItem.class);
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
                .setPositiveButton(android.R.string.ok, (dialog, which) -> EditGroupTagDialog.this.onPositiveClicked(dialog, which))
                .setNegativeButton(android.R.string.cancel, null);
        // Hides the view with id textInputLayout in the tag_dialog layout.
        textInputLayout.setVisibility(View.GONE);
        return builder.create();
    }

    private void onPositiveClicked(final DialogInterface dialog, final int which) {
        // Sends the three texts as typed, along with the rebuilt group item.
        listener.onGroupTagEdited(artistName.getText().toString(), albumName.getText().toString(),
                genre.getText().toString(), group);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The parent fragment must implement GroupTagListener, or this cast throws ClassCastException.
        listener = (GroupTagListener) getParentFragment();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls all five bound views, so they must not be used after this.
        unbinder.unbind();
    }

    public interface GroupTagListener {
        void onGroupTagEdited(String artist, String album, String genre, MediaItem group);
    }

}
