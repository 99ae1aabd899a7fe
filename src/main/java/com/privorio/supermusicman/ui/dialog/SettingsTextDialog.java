/*
 * Shows an AlertDialog with one text field and, when OK is pressed, gives the entered text and the
 * int mode it was created with to its parent fragment. newInstance stores mode in the arguments
 * Bundle and onCreate reads it back. onCreateDialog inflates the layout, binds inputText and picks
 * the title from mode. onOkClicked then reports to the listener that onAttach took from the parent
 * fragment.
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

import com.privorio.supermusicman.R;

public class SettingsTextDialog extends DialogFragment {
	private OnTextEnteredListener listener;

	private int mode;
	@BindView(R.id.input_text) EditText inputText;

	/**
	 * Mode goes through the arguments Bundle, so Android restores it when it recreates the
	 * fragment.
	 */
	public static SettingsTextDialog newInstance(int mode) {
		SettingsTextDialog dialog = new SettingsTextDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("mode_key", mode);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments mode stays 0.
		if (arguments != null) mode = arguments.getInt("mode_key");
	}

	@SuppressLint("InflateParams") @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.edit_text_dialog, null);
		ButterKnife.bind(this, dialogLayout);
		// Only mode 101 gets directory_dialog; any other value, including the default 0, gets
		// directory_dialog_music.
		if (mode == 101) dialogBuilder.setTitle(R.string.directory_dialog);
		else dialogBuilder.setTitle(R.string.directory_dialog_music);
		// Cancel has no listener, so it only closes the dialog without a callback.
		dialogBuilder
			.setView(dialogLayout)
			.setPositiveButton(android.R.string.ok, this::onOkClicked)
			.setNegativeButton(android.R.string.cancel, null);
		return dialogBuilder.create();
	}

	private void onOkClicked(DialogInterface dialogInterface, int i) {
		// The field is read at click time, so an untouched field is reported as an empty string.
		listener.onTextEntered(inputText.getText().toString(), mode);
	}

	@Override public final void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment must implement OnTextEnteredListener, or this cast throws
		// ClassCastException; the host activity is never used.
		listener = (OnTextEnteredListener) getParentFragment();
	}

	@Override public final void onDetach() {
		super.onDetach();
		// Dropped on detach, so the dialog keeps no reference to the parent fragment.
		listener = null;
	}

	public interface OnTextEnteredListener {
		void onTextEntered(String text, int mode);
	}
}
