/*
 * Shows a MediaItem list in a RecyclerView in one of three row forms picked by listType: 111 gives
 * per-song rows, while 112 and 113 give group rows with a child count. Each holder owns a popup
 * menu whose listener reads the row's data back from view tags that onBindViewHolder writes, so a
 * row must be bound before its menu is used. Song menu actions start tasks or a preview on the
 * host fragment's MediaPlayer. Their results come back through onItemDeleted and onItemSelected,
 * which this adapter implements itself. Check state is kept in MediaItem.isFolder and is wired
 * through a new SongCheckHandler on every bind.
 */
package com.privorio.supermusicman.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.ConfirmDialogFactory;
import com.privorio.supermusicman.DeleteSongTask;
import com.privorio.supermusicman.ItemDeleteListener;
import com.privorio.supermusicman.LoadTagsTask;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.SelectionListener;
import com.privorio.supermusicman.SongCheckHandler;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.EditGroupTagDialog;
import com.privorio.supermusicman.ui.dialog.ViewContentsDialog;
import com.privorio.supermusicman.ui.fragment.MusicFragment;
import com.privorio.supermusicman.ui.fragment.ViewPagerFragment;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.SongHolder>
		implements ItemDeleteListener, SelectionListener {

    /**
     * Row holder whose tag button opens a popup menu; listType decides whether the menu acts on
     * one song or on a group.
     */
    static class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final PopupMenu tagMenu;
		final View rowView;

		@BindView(R.id.checkbox)
		CheckBox checkbox;
		@BindView(R.id.song_name)
		TextView songName;
		@BindView(R.id.artist_name)
		TextView artistName;
		@BindView(R.id.album_name)
		TextView albumName;
		@BindView(R.id.music_layout)
		ConstraintLayout musicLayout;
		@BindView(R.id.tagButton)
		ImageView tagButton;

		/**
		 * ButterKnife.bind must run first, because musicLayout and tagButton are read on the next
		 * lines and stay null until it fills them.
		 */
		SongHolder(View view, Context context,
				ItemDeleteListener listener, Fragment host,
				SelectionListener selectionListener, int listType) {
			super(view);
			ButterKnife.bind(this, view);

			// Row tags are set on this inner layout rather than on the root view, and the menu
			// listeners read them from here.
			rowView = musicLayout;
			tagMenu = new PopupMenu(context, tagButton);
			// Only 111 gets the song menu; every other listType value gets the group menu.
			if (listType == 111) {
                tagMenu.inflate(R.menu.song_onclick_menu);
				tagMenu.setOnMenuItemClickListener(new SongMenuListener(
						context,
						listener,
						rowView,
						host, selectionListener));
			} else {
			    tagMenu.inflate(R.menu.group_onclick_menu);
			    tagMenu.setOnMenuItemClickListener(new GroupMenuListener(
			            rowView,
                        host
                ));
            }

			tagButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			tagMenu.show();
		}
	}

	private final Context mContext;
	/**
	 * Null until the caller assigns a list. While it is null, getItemCount returns 0 and
	 * onBindViewHolder returns at once.
	 */
	public List<MediaItem> songs;
	/**
	 * -1 means no row is highlighted as previewed; otherwise this is the index of the highlighted
	 * row.
	 */
	private int playingPosition = -1;
	/**
	 * Null until the first bind. It then holds the text color from the first bound row, which is
	 * used to reset rows that were shown in the accent color.
	 */
	private Integer defaultTextColor = null;
	private final CountDownTimer highlightTimer;
	private final Button backupButton;
	private final int listType;
	private final SongCheckHandler.SlotListener checkCallback;

	@Override
	public final void onBindViewHolder(MusicAdapter.SongHolder songHolder, int i) {
		if (songs == null) {
			return;
		}

		// Read once, before this method changes any text color, so the value is the layout's own
		// color.
		if (defaultTextColor == null) {
			defaultTextColor = songHolder.songName.getCurrentTextColor();
		}

		MediaItem song = songs.get(i);
		switch (listType) {
			// Fields are shown as they stand in MediaItem. The position, path and id tags set
			// below are what SongMenuListener parses at click time.
			case 111:
                songHolder.songName.setText(song.mName);
                songHolder.artistName.setText(song.album);
                songHolder.albumName.setText(song.albumArt);
                songHolder.rowView.setTag(R.string.song_position_id, i);
                songHolder.rowView.setTag(R.string.song_path_id, songs.get(i).artist);
                songHolder.rowView.setTag(R.string.song_id, songs.get(i).albumId);

                // A row gets the accent icon if any of the four fields holds the placeholder text.
                // equals is called on each field, so none may be null.
                if (song.mName.equals("Information Unavailable") ||
                        song.album.equals("Information Unavailable") ||
                        song.albumArt.equals("Information Unavailable") ||
                        song.genre.equals("Information Unavailable")) {
                    songHolder.tagButton.setImageResource(R.drawable.ic_more_vert_accent);
                } else {
                    songHolder.tagButton.setImageResource(R.drawable.ic_more_vert);
                }

                // selected is the preview highlight that onItemSelected sets and the timer clears.
                if (song.selected) {
                    songHolder.songName.setTextColor(colorAccent);
                    songHolder.artistName.setTextColor(colorAccent);
                    songHolder.albumName.setTextColor(colorAccent);
                } else {
                    songHolder.songName.setTextColor(defaultTextColor);
                    songHolder.artistName.setTextColor(defaultTextColor);
                    songHolder.albumName.setTextColor(defaultTextColor);
                }
                break;

			// Group rows show one title and a plural count of children; for example, 3 children
			// gives the num_songs string for quantity 3. The third line is hidden, and the whole
			// MediaItem is tagged for GroupMenuListener.
			case 112:
                songHolder.songName.setText(song.albumArt);
                songHolder.artistName.setText(mContext.getResources()
                        .getQuantityString(
                                R.plurals.num_songs,
                                song.children.size(),
                                song.children.size()
                        ));
                songHolder.albumName.setVisibility(View.GONE);
                songHolder.rowView.setTag(R.string.group_song_id, song);
                break;

			case 113:
				// Same as 112 except that the title comes from album.
				songHolder.songName.setText(song.album);
				songHolder.artistName.setText(mContext.getResources()
						.getQuantityString(
								R.plurals.num_songs,
								song.children.size(),
								song.children.size()
						));
				songHolder.albumName.setVisibility(View.GONE);
				songHolder.rowView.setTag(R.string.group_song_id, song);
				break;
        }

        // A repeat limit of -1 scrolls without end, and setSelected(true) is needed before the
        // marquee will run.
        songHolder.songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songHolder.songName.setSingleLine(true);
		songHolder.songName.setMarqueeRepeatLimit(-1);
        songHolder.songName.setSelected(true);

		songHolder.artistName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		songHolder.artistName.setSingleLine(true);
		songHolder.artistName.setMarqueeRepeatLimit(-1);
		songHolder.artistName.setSelected(true);

		songHolder.albumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		songHolder.albumName.setSingleLine(true);
		songHolder.albumName.setMarqueeRepeatLimit(-1);
		songHolder.albumName.setSelected(true);

        // A new handler is made on each bind so that a recycled holder never acts on the item it
        // showed before.
        SongCheckHandler handler = new SongCheckHandler(
                songHolder.checkbox,
                backupButton,
                songs.get(i),
                listType,
                checkCallback
        );
        songHolder.checkbox.setOnCheckedChangeListener(handler);
        songHolder.rowView.setOnClickListener(handler);

        // Restore the check state without triggering the listener
        handler.checkBox.setOnCheckedChangeListener(null);
        // isFolder is the stored check state, which selectAll also writes.
        handler.checkBox.setChecked(handler.song.isFolder);
        handler.updateButtonState();
        handler.checkBox.setOnCheckedChangeListener(handler);
	}

	/**
	 * Resolved once in the constructor and used for previewed rows.
	 */
	private final int colorAccent;

	/**
	 * listType stays fixed for the adapter's life, and songs starts as null until the caller
	 * assigns a list.
	 */
	public MusicAdapter(Context context,
						Button backupButton,
						int listType,
                        SongCheckHandler.SlotListener checkCallback,
						MusicFragment musicFragment) {
        mContext = context;
        songs = null;
		this.backupButton = backupButton;
        this.listType = listType;
        this.checkCallback = checkCallback;
        fragment = musicFragment;

		colorAccent = ContextCompat.getColor(mContext, R.color.colorAccent);

		// Clears the highlight of the previewed song after ten seconds
		highlightTimer = new CountDownTimer(10000, 10000) {
			@Override
			public final void onFinish() {
				// playingPosition is not reset here. A later onItemSelected clears this row again,
				// which leaves it unselected as before.
				songs.get(playingPosition).selected = false;
				notifyItemChanged(playingPosition);
			}

			@Override
			public final void onTick(long millisUntilFinished) {
			}
		};
	}

    @Override
    public final int getItemCount() {
        if (songs == null) return 0;
        return songs.size();
    }

    /**
     * Sets isFolder on every item and rebinds all rows. A null or empty list does nothing.
     */
    public final void selectAll(boolean isSelect) {
        if (songs == null || songs.isEmpty()) return;

        for (MediaItem song : songs) {
            song.isFolder = isSelect;
        }

        notifyDataSetChanged();
    }

    @Override
    public final void onItemDeleted(int result) {
        CoordinatorLayout coordinatorLayout = ((HomeActivity) fragment.getActivity()).mCoordinatorLayout;
        Snackbar snackbar;

        if (result == -1) {
            snackbar = Snackbar.make(coordinatorLayout, R.string.song_delete_failed, Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(coordinatorLayout, R.string.song_delete_successful, Snackbar.LENGTH_LONG);

            // Clears the cached entry at the deleted position and publishes the caches before the
            // list is reloaded.
            SongLoadTask.setSong(
                    result,
                    null
            );
            SongLoadTask.publishCaches(mContext);

            notifyItemRemoved(result);
            // Rebinds rows from the deleted position on, so the position tags written in
            // onBindViewHolder follow the shift. For example, after row 2 is deleted, the row that
            // was 3 is rebound with tag 2.
            notifyItemRangeChanged(result, getItemCount());
            ((ViewPagerFragment) fragment.getParentFragment()).loadMusic(false);
        }
        snackbar.show();
    }

    @Override
    public final void onItemSelected(int position) {
        highlightTimer.cancel();
        
        if (playingPosition != -1) {
            songs.get(playingPosition).selected = false;
            notifyItemChanged(playingPosition);
        }
        playingPosition = position;

        songs.get(playingPosition).selected = true;
        notifyItemChanged(playingPosition);
        
        highlightTimer.start();
    }

    @Override
    public final MusicAdapter.SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SongHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_music, parent, false), mContext,
				this, fragment, this, listType);
	}
   
    /**
     * Host fragment, used for activity and parent-fragment lookups and passed to every holder.
     */
    private final MusicFragment fragment;

	/**
	 * Handles the song menu. It reads the path, position and id tags from rowView at click time,
	 * so each action applies to the item currently bound to the row.
	 */
	static final class SongMenuListener implements PopupMenu.OnMenuItemClickListener,
			PlaylistLoadTask.PlaylistsLoadedListener {
		private final Context mContext;
		private final ItemDeleteListener adapterListener;
		private final View rowView;
		private final Fragment host;
		private final SelectionListener selectionListener;

		SongMenuListener (Context context, ItemDeleteListener listener, View view, Fragment host,
						  SelectionListener selectionListener) {
			mContext = context;
			adapterListener = listener;
			rowView = view;
			this.host = host;
			this.selectionListener = selectionListener;
		}

		@Override
		public final boolean onMenuItemClick(MenuItem menuItem) {
			switch (menuItem.getItemId()) {
				case R.id.edit_tag:
					// The host must implement TagsListener. The position and id are parsed from
					// their string form with Integer.valueOf.
					new LoadTagsTask(mContext, (LoadTagsTask.TagsListener) this.host,
							rowView.getTag(R.string.song_path_id).toString(),
							Integer.valueOf(rowView.getTag(R.string.song_position_id).toString()),
							Integer.valueOf(rowView.getTag(R.string.song_id).toString()))
                            .execute();
					return true;

                case R.id.delete_song:
                    // Nothing is deleted here; deletion starts only in deleteSongConfirmed once
                    // the dialog is confirmed.
                    ConfirmDialogFactory.createConfirmDialog(
                            mContext,
                            R.string.delete_song_confirm,
                            this::deleteSongConfirmed,
                            false
                    ).show();
					return true;

				case R.id.add_to_playlist:
					// The playlists load asynchronously and arrive in onPlaylistsLoaded. This case
					// breaks, so the method returns false.
					new PlaylistLoadTask(mContext, this, false).execute();
					break;

				case R.id.play_song:
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(rowView.getTag(R.string.song_path_id).toString())),
							"audio/*");
					Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.play_song_chooser));
					// The check is made on the plain intent rather than the chooser. When no app
					// can handle it, a Snackbar is shown on the row.
					if (intent.resolveActivity(mContext.getPackageManager()) != null) {
						mContext.startActivity(chooser);
					} else {
                        Snackbar.make(rowView, R.string.failed_to_play, Snackbar.LENGTH_LONG).show();
					}
					return true;

				case R.id.preview_song:
					// The host must be a MusicFragment, because the preview uses its mediaPlayer
					// field and previewTimer.
					MusicFragment fragment = (MusicFragment) this.host;
                    String filePath = rowView.getTag(R.string.song_path_id).toString();

                    try {
                        // The previous preview's player is released before a new player replaces it,
                        // so two previews never play at once.
                        fragment.previewTimer.cancel();
                        if (fragment.mediaPlayer != null) {
                            fragment.mediaPlayer.release();
                        }

                        // The player loops, is prepared synchronously and then starts from the
                        // middle of the track; for example, a duration of 240000 ms seeks to
                        // 120000.
                        fragment.mediaPlayer = new MediaPlayer();
                        fragment.mediaPlayer.setLooping(true);
                        fragment.mediaPlayer.setDataSource(filePath);
                        fragment.mediaPlayer.prepare();

                        fragment.mediaPlayer.start();
                        fragment.mediaPlayer.seekTo(fragment.mediaPlayer.getDuration() / 2);
                        fragment.previewTimer.start();
                    } catch (Exception e) {
                        Snackbar.make(
                                ((HomeActivity) fragment.getActivity()).mCoordinatorLayout,
                                R.string.preview_failed,
                                Snackbar.LENGTH_LONG
                        ).show();
                        e.printStackTrace();
                    }

                    // The row is highlighted whether or not the preview started.
                    this.selectionListener.onItemSelected(
                            Integer.valueOf(this.rowView.getTag(R.string.song_position_id).toString())
                    );
					return true;

				default:
					break;
			}

			return false;
		}

        /**
         * Path and position are sent as strings, and the task reports back through
         * adapterListener.onItemDeleted.
         */
        private void deleteSongConfirmed(DialogInterface dialogInterface, int which) {
            new DeleteSongTask(mContext, adapterListener).execute(
                    rowView.getTag(R.string.song_path_id).toString(),
                    rowView.getTag(R.string.song_position_id).toString()
            );
        }

		@Override
		public final void onPlaylistsLoaded(List<PlaylistInfo> playlists,
				Map<Integer, List<MediaItem>> playlistSongs) {
			ViewContentsDialog.newInstanceFromPlaylists(
					playlists,
					String.valueOf(rowView.getTag(R.string.song_id)),
					mContext.getString(R.string.create)
			).show(host.getChildFragmentManager(), "View Contents Dialog");
		}
	}

	/**
	 * Handles the group menu. Each action reads the group's MediaItem from the row's group_song_id
	 * tag.
	 */
	static final class GroupMenuListener implements PopupMenu.OnMenuItemClickListener,
			PlaylistLoadTask.PlaylistsLoadedListener {
	    private final View rowView;
	    private final Fragment host;

        GroupMenuListener(View rowView, Fragment host) {
            this.rowView = rowView;
            this.host = host;
        }

		@Override
		public final boolean onMenuItemClick(MenuItem menuItem) {
			switch (menuItem.getItemId()) {
                case R.id.add_to_playlist:
                    // Uses the host's activity as the context for the load.
                    new PlaylistLoadTask(host.getActivity(), this, false).execute();
                    return true;

                case R.id.edit_tag:
                    EditGroupTagDialog.newInstance(
                            (MediaItem) rowView.getTag(R.string.group_song_id)
                    ).show(host.getChildFragmentManager(), "Edit Group Tag Dialog");
                    return true;

                case R.id.view_contents:
                    ViewContentsDialog.newInstanceFromGroup(
                            (MediaItem) rowView.getTag(R.string.group_song_id)
                    ).show(host.getChildFragmentManager(), "View Contents Dialog");
                    return true;

                default:
                    break;
            }
			return false;
		}

		@Override
		public final void onPlaylistsLoaded(List<PlaylistInfo> playlists,
				Map<Integer, List<MediaItem>> playlistSongs) {
			// Passes the group's children so the group's songs are what the dialog works on.
			ViewContentsDialog.newInstanceFromPlaylistsAndSongs(
					playlists,
					((MediaItem) rowView.getTag(R.string.group_song_id)).children,
					host.getActivity().getString(R.string.create)
			).show(host.getChildFragmentManager(), "View Contents Dialog");
		}
	}
}
