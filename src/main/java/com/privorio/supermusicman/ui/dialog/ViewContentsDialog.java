/*
 * Shows a list of strings in a RecyclerView inside an AlertDialog. It can add an instruction line,
 * and a positive button that opens CreatePlaylistDialog. Each factory packs the same ten argument
 * keys into a Bundle and fills the keys it does not use with false, empty strings, 0 or empty
 * lists. onCreate reads them into fields and onCreateDialog passes them to ViewContentsAdapter.
 * The dialog is also the adapter's PlaylistCreationListener and forwards each creation to its
 * parent fragment.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.PreferencesCache;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.R;
import com.privorio.supermusicman.ui.adapter.ViewContentsAdapter;
import com.privorio.supermusicman.ui.fragment.PlaylistsFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewContentsDialog extends DialogFragment implements CreatePlaylistDialog.PlaylistCreationListener {
	@BindView(R.id.recycler_view) RecyclerView recyclerView;
	private List<String> dataItems;
	/**
	 * Set only by the song and playlist factories; it shows the instruction text and is passed to
	 * the adapter.
	 */
	private boolean selectable;
	@BindView(R.id.click_instruction) TextView clickInstruction;
	/**
	 * Holds key_id: a playlist id, a song id or an empty string, depending on the factory.
	 */
	private String playlistId;
	/**
	 * Runs parallel to dataItems: album ids for songs, or playlist descriptions for playlists, and
	 * empty otherwise.
	 */
	private List<String> audioIds;
	private CreatePlaylistDialog.PlaylistCreationListener callback;
	private Unbinder unbinder;
	/**
	 * Playlist song counts as strings, parallel to dataItems; empty for the other factories.
	 */
	private List<String> intSizes;
	/**
	 * String resource id for the instruction text; 0 where selectable is false, in which case it
	 * is never read.
	 */
	private int clickTitle;
	/**
	 * Song ids that the positive button passes to CreatePlaylistDialog; empty except in
	 * newInstanceFromPlaylistsAndSongs.
	 */
	private List<String> idsArray;
	/**
	 * Listener type names passed to the adapter; an empty string where a factory sets none.
	 */
	private String clickId;
	private String clickShowId;
	/**
	 * Label of the positive button; an empty string means the dialog gets no positive button.
	 */
	private String buttonText;

	/**
	 * Shows, read-only, the list stored under contentKey in the backup title map of
	 * PreferencesCache: no flag, ids, listeners or button.
	 */
	public static ViewContentsDialog newInstanceFromCache(Context context, String contentKey) {
		ViewContentsDialog dialog = new ViewContentsDialog();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("key_data",  (ArrayList<String>) PreferencesCache.getInstance(context).getBackupTitleMap().get(contentKey));
		bundle.putBoolean("key_flag", false);
		bundle.putString("key_id", "");
		bundle.putStringArrayList("key_audio_ids", new ArrayList<>());
		bundle.putString("key_click_id", "");
		bundle.putString("key_click_show_id", "");
		bundle.putStringArrayList("key_int_size", new ArrayList<>());
		bundle.putInt("key_click_title", 0);
		bundle.putString("key_button_text", "");
		bundle.putStringArrayList("key_ids_array", new ArrayList<>());
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * Shows the names of the group's children, read-only; only mName of each child is used.
	 */
	public static ViewContentsDialog newInstanceFromGroup(MediaItem group) {
		ViewContentsDialog dialog = new ViewContentsDialog();
		List<MediaItem> children = group.children;
		ArrayList<String> data = new ArrayList<>(children.size());
		for (MediaItem audioItem : children) data.add(audioItem.mName);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("key_data", data);
		bundle.putBoolean("key_flag", false);
		bundle.putString("key_id", "");
		bundle.putStringArrayList("key_audio_ids", new ArrayList<>());
		bundle.putString("key_click_id", "");
		bundle.putString("key_click_show_id", "");
		bundle.putStringArrayList("key_int_size", new ArrayList<>());
		bundle.putInt("key_click_title", 0);
		bundle.putString("key_button_text", "");
		bundle.putStringArrayList("key_ids_array", new ArrayList<>());
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * Shows song names as selectable items for playlistId with the playlist_click instruction; its
	 * empty button text leaves only Close.
	 */
	public static ViewContentsDialog newInstanceFromSongs(List<MediaItem> audioItems, String playlistId) {
		ViewContentsDialog dialog = new ViewContentsDialog();
		ArrayList<String> dataItems = new ArrayList<>(audioItems.size());
		ArrayList<String> innerAudioIds = new ArrayList<>(audioItems.size());
		for (MediaItem audioItem : audioItems) {
			dataItems.add(audioItem.mName);
			// Media-store ids go in as strings, because the Bundle holds string lists. Index i in
			// innerAudioIds matches index i in dataItems.
			innerAudioIds.add(String.valueOf(audioItem.albumId));
		}
		Bundle arguments = new Bundle();
		arguments.putStringArrayList("key_data", dataItems);
		arguments.putBoolean("key_flag", true);
		arguments.putString("key_id", playlistId);
		arguments.putStringArrayList("key_audio_ids", innerAudioIds);
		// Only the listener class simple names are passed. The adapter receives them as menuType
		// and clickType.
		arguments.putString("key_click_id", ViewContentsAdapter.MenuItemClickListener.class.getSimpleName());
		arguments.putString("key_click_show_id", ViewContentsAdapter.ShowMenuClickListener.class.getSimpleName());
		arguments.putStringArrayList("key_int_size", new ArrayList<>());
		arguments.putInt("key_click_title", R.string.playlist_click);
		arguments.putString("key_button_text", "");
		arguments.putStringArrayList("key_ids_array", new ArrayList<>());
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Shows playlists with descriptions and song counts. A non-empty buttonText adds a button that
	 * opens CreatePlaylistDialog with songId and an empty id list.
	 */
	public static ViewContentsDialog newInstanceFromPlaylists(List<PlaylistInfo> playlistItems, String songId, String buttonText) {
		ViewContentsDialog dialog = new ViewContentsDialog();
		ArrayList<String> dataItems = new ArrayList<>(playlistItems.size());
		ArrayList<String> audioIds = new ArrayList<>(playlistItems.size());
		ArrayList<String> intSizes = new ArrayList<>(playlistItems.size());
		for (PlaylistInfo playlistItem : playlistItems) {
			dataItems.add(playlistItem.mName);
			audioIds.add(playlistItem.description);
			intSizes.add(String.valueOf(playlistItem.songCount));
		}
		Bundle arguments = new Bundle();
		arguments.putStringArrayList("key_data", dataItems);
		arguments.putBoolean("key_flag", true);
		// songId travels under key_id, and the adapter receives it as playlistId.
		arguments.putString("key_id", songId);
		arguments.putStringArrayList("key_audio_ids", audioIds);
		arguments.putString("key_click_id", "");
		arguments.putString("key_click_show_id", ViewContentsAdapter.AddToPlaylistClickListener.class.getSimpleName());
		arguments.putStringArrayList("key_int_size", intSizes);
		arguments.putInt("key_click_title", R.string.playlists_fragment_note);
		arguments.putString("key_button_text", buttonText);
		arguments.putStringArrayList("key_ids_array", new ArrayList<>());
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * The three playlist lists share one index. key_ids_array holds the media-store ids of the
	 * songs, and CreatePlaylistDialog receives it when the positive button is pressed.
	 */
	public static ViewContentsDialog newInstanceFromPlaylistsAndSongs(List<PlaylistInfo> playlistItems, List<MediaItem> songs, String buttonText) {
		ViewContentsDialog dialog = new ViewContentsDialog();
		ArrayList<String> dataItems = new ArrayList<>(playlistItems.size());
		ArrayList<String> audioIds = new ArrayList<>(playlistItems.size());
		ArrayList<String> intSizes = new ArrayList<>(playlistItems.size());
		ArrayList<String> songIds = new ArrayList<>(songs.size());
		for (PlaylistInfo playlistItem : playlistItems) {
			dataItems.add(playlistItem.mName);
			audioIds.add(playlistItem.description);
			intSizes.add(String.valueOf(playlistItem.songCount));
		}
		// songIds is filled from its own loop, so its length follows songs and not the three
		// playlist lists.
		for (MediaItem song : songs) songIds.add(String.valueOf(song.albumId));
		Bundle arguments = new Bundle();
		arguments.putStringArrayList("key_data", dataItems);
		arguments.putBoolean("key_flag", true);
		// key_id stays empty, so CreatePlaylistDialog gets an empty song id and the whole song id
		// list instead.
		arguments.putString("key_id", "");
		arguments.putStringArrayList("key_audio_ids", audioIds);
		arguments.putString("key_click_id", "");
		arguments.putString("key_click_show_id", ViewContentsAdapter.AddAllToPlaylistClickListener.class.getSimpleName());
		arguments.putStringArrayList("key_int_size", intSizes);
		arguments.putInt("key_click_title", R.string.playlists_fragment_note);
		arguments.putString("key_button_text", buttonText);
		arguments.putStringArrayList("key_ids_array", songIds);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Each factory sets all ten keys, so a dialog built by any of them gets every field filled
	 * here.
	 */
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			dataItems = arguments.getStringArrayList("key_data");
			selectable = arguments.getBoolean("key_flag");
			playlistId = arguments.getString("key_id");
			audioIds = arguments.getStringArrayList("key_audio_ids");
			clickId = arguments.getString("key_click_id");
			clickShowId = arguments.getString("key_click_show_id");
			intSizes = arguments.getStringArrayList("key_int_size");
			clickTitle = arguments.getInt("key_click_title");
			buttonText = arguments.getString("key_button_text");
			idsArray = arguments.getStringArrayList("key_ids_array");
		}
	}

	@SuppressLint("InflateParams") @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_contents_dialog, null);
		unbinder = ButterKnife.bind(this, dialogLayout);
		// The neutral Close button has no listener, so pressing it only dismisses the dialog.
		dialogBuilder.setNeutralButton(R.string.close, null).setView(dialogLayout);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The parent is passed as a PlaylistsFragment only when it is one, else null. This dialog
		// itself goes in as the adapter's creation listener.
		ViewContentsAdapter viewContentsAdapter = new ViewContentsAdapter(getContext(), dataItems, selectable, playlistId, this, audioIds, getParentFragment() instanceof PlaylistsFragment ? (PlaylistsFragment) getParentFragment() : null, clickId, clickShowId, intSizes, idsArray);
		recyclerView.setAdapter(viewContentsAdapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
		// getString(clickTitle) needs a real resource id, which only the selectable factories
		// supply. Otherwise the instruction keeps its layout visibility.
		if (selectable) {
			clickInstruction.setText(getString(clickTitle));
			clickInstruction.setVisibility(View.VISIBLE);
		}
		// For example, newInstanceFromSongs gives an empty buttonText and gets Close only.
		// newInstanceFromPlaylists with a non-empty label also gets a positive button.
		if (!buttonText.isEmpty()) dialogBuilder.setPositiveButton(buttonText, this::onCreatePlaylistClicked);
		return dialogBuilder.create();
	}

	private void onCreatePlaylistClicked(DialogInterface dialogInterface, int i) {
		// Shows CreatePlaylistDialog through the parent fragment's child fragment manager, then
		// dismisses this dialog. This needs a parent fragment.
		CreatePlaylistDialog.newInstance(playlistId, (ArrayList<String>) idsArray).show(getParentFragment().getChildFragmentManager(), "Create Playlist Dialog");
		dismiss();
	}

	@Override public final void onDestroyView() {
		super.onDestroyView();
		// Releases the views bound in onCreateDialog; the unbinder throws if it is called a second
		// time.
		unbinder.unbind();
	}

	@Override public final void onAttach(Context context) {
		super.onAttach(context);
		// callback stays null unless the parent fragment implements PlaylistCreationListener.
		if (getParentFragment() instanceof CreatePlaylistDialog.PlaylistCreationListener) callback = (CreatePlaylistDialog.PlaylistCreationListener) getParentFragment();
	}

	@Override public final void onDetach() {
		super.onDetach();
		callback = null;
	}

	/**
	 * Called by the adapter and passed unchanged to the parent, which must implement
	 * PlaylistCreationListener for callback to be set.
	 */
	@Override public final void onPlaylistCreated(String playlistName, String songId, List<String> songIds) {
		callback.onPlaylistCreated(playlistName, songId, songIds);
	}
}
