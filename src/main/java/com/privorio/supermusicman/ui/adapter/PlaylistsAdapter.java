/*
 * Lists playlists in a RecyclerView using the song row layout, with only the name and song count
 * shown. Tapping a row opens a popup menu whose listener reads the playlist id and position from
 * the row's tags. It uses the playlistSongs map, keyed by that id, to view or back up the songs,
 * or deletes the playlist through DeletePlaylistTask, whose result returns to onItemDeleted. The
 * caller sets both public collections; getItemCount is 0 while playlists is null.
 */
package com.privorio.supermusicman.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.DeletePlaylistTask;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.ItemDeleteListener;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.ConfirmDialogFactory;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.BackupFileNameDialog;
import com.privorio.supermusicman.ui.dialog.ViewContentsDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Map;

public final class PlaylistsAdapter extends RecyclerView.Adapter<PlaylistsAdapter.PlaylistHolder>
        implements ItemDeleteListener {

    /**
     * The host fragment must implement this interface; the backup menu item casts the host to it.
     */
    public interface BackupListener {
        void backupSongs(List<MediaItem> songs);
    }

    public List<PlaylistInfo> playlists;
    /**
     * Keyed by the integer parsed from a playlist's description, which is stored on each row as
     * its playlist_id tag.
     */
    public Map<Integer, List<MediaItem>> playlistSongs;
    private final Context mContext;
    private final Fragment host;

    public PlaylistsAdapter(Context context, Fragment host) {
        mContext = context;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        if (playlists == null) return 0;
        return playlists.size();
    }

    @Override
    public final void onItemDeleted(int result) {
        CoordinatorLayout coordinatorLayout = ((HomeActivity) host.getActivity()).mCoordinatorLayout;
        Snackbar snackbar;

        if (result == -1) {
            snackbar = Snackbar.make(coordinatorLayout, R.string.playlist_delete_failed, Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(coordinatorLayout, R.string.playlist_delete_successful, Snackbar.LENGTH_LONG);

            notifyItemRemoved(result);
            // Rebinds the rows after the removed one so their playlist_position tags match their
            // new indices before the playlist is removed from the load task.
            notifyItemRangeChanged(result, getItemCount());
            PlaylistLoadTask.removePlaylist(mContext, result);
        }
        snackbar.show();
    }

    @Override
    public final PlaylistHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PlaylistHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_music, viewGroup, false), host);
    }

    @Override
    public final void onBindViewHolder(PlaylistHolder playlistHolder, int i) {
        // Only called when getItemCount is above 0, so playlists is non-null here.
        playlistHolder.songName.setText(playlists.get(i).mName);
        playlistHolder.artistName.setText(
                mContext.getResources().getQuantityString(R.plurals.num_songs,
                        playlists.get(i).songCount,
                        playlists.get(i).songCount
                ));

        playlistHolder.songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		playlistHolder.songName.setSingleLine(true);
		playlistHolder.songName.setMarqueeRepeatLimit(-1);
		playlistHolder.songName.setSelected(true);

		playlistHolder.artistName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		playlistHolder.artistName.setSingleLine(true);
		playlistHolder.artistName.setMarqueeRepeatLimit(-1);
		playlistHolder.artistName.setSelected(true);

		playlistHolder.albumName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		playlistHolder.albumName.setSingleLine(true);
		playlistHolder.albumName.setMarqueeRepeatLimit(-1);
		playlistHolder.albumName.setSelected(true);

        // The description is stored as the id tag, and the menu later parses it with
        // Integer.valueOf, so it must be a numeric string.
        playlistHolder.rowView.setTag(R.string.playlist_id, playlists.get(i).description);
        playlistHolder.rowView.setTag(R.string.playlist_position, i);
    }

    /**
     * Inner class so it can use the adapter's context. It hides the checkbox, third line and tag
     * button, so a tap anywhere on the row opens the menu.
     */
    class PlaylistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final View rowView;
        final PopupMenu tagMenu;

        PlaylistHolder(View rootView, Fragment host) {
			super(rootView);

			ButterKnife.bind(this, rootView);
			rowView = rootView;
			checkbox.setVisibility(View.GONE);
			albumName.setVisibility(View.GONE);
			tagButton.setVisibility(View.GONE);

			// Anchored to the whole row, since the tag button is hidden.
			tagMenu = new PopupMenu(
                    mContext,
                    rowView
            );
            tagMenu.inflate(R.menu.playlist_onclick_menu);
            tagMenu.setOnMenuItemClickListener(new PlaylistMenuListener(
                    rowView,
                    host
            ));

            rowView.setOnClickListener(this);
		}

		@BindView(R.id.checkbox)
		CheckBox checkbox;
		@BindView(R.id.song_name)
		TextView songName;
		@BindView(R.id.artist_name)
		TextView artistName;
		@BindView(R.id.album_name)
		TextView albumName;
		@BindView(R.id.tagButton)
		ImageView tagButton;

        @Override
        public void onClick(View v) {
            tagMenu.show();
        }
	}

    /**
     * Inner class so it can reach playlistSongs, mContext and the adapter for delete callbacks.
     * Each action reads the row's tags at click time.
     */
    final class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
        private final View rowView;
        private final Fragment host;

        PlaylistMenuListener(View rowView, Fragment host) {
            this.rowView = rowView;
            this.host = host;
        }

		@Override
		public final boolean onMenuItemClick(MenuItem menuItem) {
			switch (menuItem.getItemId()) {
				case R.id.view_contents:
					// The tag is parsed to look up the song list; if the map has no entry for that
					// id, get returns null.
					ViewContentsDialog.newInstanceFromSongs(
							playlistSongs.get(
                                    Integer.valueOf(rowView.getTag(R.string.playlist_id).toString())
                            ),
							rowView.getTag(R.string.playlist_id).toString()
                    ).show(host.getChildFragmentManager(), "View Contents Dialog");
					return true;

                case R.id.backup_playlist:
                    ((BackupListener) host).backupSongs(
                            playlistSongs.get(
                                    Integer.valueOf(rowView.getTag(R.string.playlist_id).toString())
                            )
                    );
                    new BackupFileNameDialog().show(host.getChildFragmentManager(), "Backup Dialog");
                    break;

				case R.id.delete_playlist:
                    // Nothing is deleted until the dialog is confirmed.
                    ConfirmDialogFactory.createConfirmDialog(
                            mContext,
                            R.string.playlist_delete_confirmation,
                            this::deletePlaylistConfirmed,
                            false
                    ).show();
					return true;

				default:
					break;
			}

			return false;
		}

        private void deletePlaylistConfirmed(DialogInterface dialog, int which) {
            // The id and position are sent as strings, and the task reports back to this adapter's
            // onItemDeleted.
            new DeletePlaylistTask(mContext, PlaylistsAdapter.this).execute(
                    rowView.getTag(R.string.playlist_id).toString(),
                    rowView.getTag(R.string.playlist_position).toString()
            );
        }
	}
}
