/*
 * Shows one text row per entry of songNames. Depending on menuEnabled, menuType and clickType,
 * each row gets either a popup with a remove action or a click that adds songs to a playlist. Each
 * bound row stores its position in a view tag, and the listeners read that tag to index the
 * parallel songIds and songCounts lists before starting a background task with this adapter as its
 * callback. Task results come back to the listener methods, which show a Snackbar in
 * HomeActivity's coordinator layout, update the lists or reload playlists, and often dismiss the
 * parent ViewContentsDialog.
 */
package com.privorio.supermusicman.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privorio.supermusicman.DeletePlaylistSongTask;
import com.privorio.supermusicman.ItemDeleteListener;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.PlaylistAddTask;
import com.privorio.supermusicman.PlaylistAddTask.PlaylistAddListener;
import com.privorio.supermusicman.PlaylistBulkAddTask;
import com.privorio.supermusicman.PlaylistBulkAddTask.PlaylistBulkAddListener;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.PlaylistLoadTask.PlaylistsLoadedListener;
import com.privorio.supermusicman.R;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.dialog.ViewContentsDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Map;

/**
 * Row adapter for a playlist's contents. It also receives the results of the playlist bulk add, add,
 * load and delete tasks that its own row listeners start.
 */
public final class ViewContentsAdapter extends RecyclerView.Adapter implements PlaylistBulkAddListener, PlaylistAddListener,
        PlaylistsLoadedListener, ItemDeleteListener {

    /**
     * onItemDeleted removes from this list and songIds at the same index, so both must stay
     * aligned.
     */
    private final List<String> songNames;
    private final Context mContext;
    private final boolean menuEnabled;
    private final String playlistId;
    private final Fragment parent;
    private final ContentChangeListener changeListener;
    /**
     * Indexed by row position; the add listeners need its entries to parse as integers.
     */
    private final List<String> songIds;
    /**
     * Compared with the simple class names of the listener classes below to choose the row click
     * action, for example "AddToPlaylistClickListener".
     */
    private final String clickType;
    private final String menuType;
    private final List<String> songCounts;
    private final List<String> songIdsToAdd;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ContentHolder holder = (ContentHolder) viewHolder;
        holder.songName.setText(this.songNames.get(position));
        holder.songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.songName.setSingleLine(true);
        // A repeat limit of -1 scrolls the text endlessly, and the marquee only runs while the
        // view is selected, hence setSelected(true).
        holder.songName.setMarqueeRepeatLimit(-1);
        holder.songName.setSelected(true);
        if (menuEnabled) {
            // Listeners exist only when menuEnabled, and they read the row position from this tag,
            // so each rebind keeps it current.
            holder.rootView.setTag(R.string.playlist_member_position_id, position);
        }
    }

    /**
     * The lists are kept by reference, so removals in onItemDeleted also change the caller's
     * lists. menuType and clickType must be non-null when showMenu is true, because ContentHolder
     * calls equals on them.
     */
    public ViewContentsAdapter(Context context, List<String> songs, boolean showMenu, String playlistId,
                               Fragment parent, List<String> songIds, ContentChangeListener listener,
                               String menuType, String clickType, List<String> songCounts, List<String> songIdsToAdd) {
        super();
        mContext = context;
        songNames = songs;
        menuEnabled = showMenu;
        this.playlistId = playlistId;
        this.parent = parent;
        this.songIds = songIds;
        changeListener = listener;
        this.clickType = clickType;
        this.menuType = menuType;
        this.songCounts = songCounts;
        this.songIdsToAdd = songIdsToAdd;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ContentHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_view_contents, parent, false));
    }

    /**
     * The reloads started by onMemberAdded and onBulkMemberAddResult report here.
     */
    @Override
    public final void onPlaylistsLoaded(List<PlaylistInfo> playlistNames, Map<Integer, List<MediaItem>> allPlaylistsData) {
        // Nothing to do when the playlists finish loading
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return ((songNames == null) ? 0 : songNames.size());
    }

    /**
     * onItemDeleted tells it of removals, and handlePlaylistDeleteResult tells it of playlist
     * deletion.
     */
    public interface ContentChangeListener {

        void onSongRemoved();

        void onPlaylistDeleted();
    }

    final class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.song_name)
        TextView songName;
        final View rootView;
        /**
         * Created for every row, but filled only when menuEnabled and menuType matches.
         */
        final PopupMenu popupMenu;

        ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            popupMenu = new PopupMenu(mContext, rootView);
            if (menuEnabled) {
                // Only menuType "MenuItemClickListener" inflates the remove menu; any other value
                // leaves the popup empty.
                if (menuType.equals(MenuItemClickListener.class.getSimpleName())) {
                    popupMenu.inflate(R.menu.playlist_content_onclick_menu);
                    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(rootView));
                }
                // At most one click listener is set, and a clickType that matches none of the
                // three names leaves the row without one.
                if (clickType.equals(ShowMenuClickListener.class.getSimpleName())) {
                    rootView.setOnClickListener(new ShowMenuClickListener(popupMenu));
                } else if (clickType.equals(AddToPlaylistClickListener.class.getSimpleName())) {
                    rootView.setOnClickListener(new AddToPlaylistClickListener(rootView));
                } else if (clickType.equals(AddAllToPlaylistClickListener.class.getSimpleName())) {
                    rootView.setOnClickListener(new AddAllToPlaylistClickListener(rootView));
                }
            }
        }
    }

    public class ShowMenuClickListener implements View.OnClickListener {
        private final PopupMenu menu;

        ShowMenuClickListener(PopupMenu menu) {
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {
            menu.show();
        }
    }

    public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private final View view;

        MenuItemClickListener(View v) {
            this.view = v;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            // Remove the song from the playlist
            if (item.getItemId() != R.id.remove_song) {
                // Returning false leaves other menu items unconsumed.
                return false;
            }
            // The tag holds the bound position as an Integer. It goes through toString and back to
            // Integer to index songIds, and the same string is passed as the third task argument.
            new DeletePlaylistSongTask(mContext, ViewContentsAdapter.this).execute(
                    playlistId,
                    songIds.get(Integer.valueOf(view.getTag(R.string.playlist_member_position_id).toString())),
                    view.getTag(R.string.playlist_member_position_id).toString()
            );
            return true;
        }
    }

    public class AddAllToPlaylistClickListener implements View.OnClickListener {
        private final View view;

        AddAllToPlaylistClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Parses the songIds and songCounts entries at the tagged position as integers; tag 2,
            // for example, reads songIds.get(2) and songCounts.get(2). The whole songIdsToAdd list
            // goes to the bulk task, and a non-numeric entry throws NumberFormatException.
            new PlaylistBulkAddTask(mContext, ViewContentsAdapter.this,
                    Integer.valueOf(songIds.get(Integer.valueOf(view.getTag(R.string.playlist_member_position_id).toString()))),
                    Integer.valueOf(songCounts.get(Integer.valueOf(view.getTag(R.string.playlist_member_position_id).toString()))),
                    songIdsToAdd).execute();
        }
    }

    public class AddToPlaylistClickListener implements View.OnClickListener {
        private final View view;

        AddToPlaylistClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Uses the same lookup as the bulk listener but targets the playlist in playlistId,
            // which must also parse as an integer.
            new PlaylistAddTask(mContext, ViewContentsAdapter.this,
                    Integer.valueOf(songIds.get(Integer.valueOf(view.getTag(R.string.playlist_member_position_id).toString()))),
                    Integer.valueOf(songCounts.get(Integer.valueOf(view.getTag(R.string.playlist_member_position_id).toString()))),
                    Integer.valueOf(playlistId)).execute();
        }
    }

    @Override
    public final void onItemDeleted(int position) {
        // The parent fragment's activity must be a HomeActivity, or this cast throws.
        CoordinatorLayout coordinatorLayout = ((HomeActivity) parent.getActivity()).mCoordinatorLayout;
        Snackbar snackbar;
        // -1 marks a failed removal, and the lists stay unchanged in that case.
        if (position == -1) {
            snackbar = Snackbar.make(coordinatorLayout,
                    R.string.playlist_member_delete_failed, Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(coordinatorLayout,
                    R.string.playlist_member_delete_successful, Snackbar.LENGTH_LONG);
            notifyItemRemoved(position);
            // Rebinds the rows from the removed position onward so each stores its new index in
            // the position tag. Removing row 2 of 5 makes the former rows 3 and 4 carry tags 2 and
            // 3.
            notifyItemRangeChanged(position, getItemCount());
            songNames.remove(position);
            songIds.remove(position);
            // Updates the playlist by position and numeric id, and the outcome is reported to
            // handlePlaylistDeleteResult.
            PlaylistLoadTask.removeSongFromPlaylist(mContext, position, Integer.valueOf(playlistId), result -> handlePlaylistDeleteResult(result));
            // Told after the cached list is edited: the reload it starts replaces that cache.
            changeListener.onSongRemoved();
        }
        snackbar.show();
    }

    /**
     * -1 shows a failure message. Any other value is handled as the playlist having been deleted,
     * so the listener is told and the dialog closes, which requires the parent to be a
     * ViewContentsDialog.
     */
    private void handlePlaylistDeleteResult(int response) {
        CoordinatorLayout coordinatorLayout = ((HomeActivity) parent.getActivity()).mCoordinatorLayout;
        if (response == -1) {
            Snackbar.make(coordinatorLayout,
                    R.string.playlist_delete_failed, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar snackbar = Snackbar.make(coordinatorLayout,
                    R.string.playlist_delete_successful, Snackbar.LENGTH_LONG);
            changeListener.onPlaylistDeleted();
            // The Snackbar sits in the activity's layout, so dismissing the dialog next does not
            // remove it.
            snackbar.show();
            ((ViewContentsDialog) parent).dismiss();
        }
    }

    @Override
    public final void onMemberAdded(int response) {
        // response is itself a string resource id and is shown as the message.
        Snackbar.make(((HomeActivity) parent.getActivity()).mCoordinatorLayout,
                response, Snackbar.LENGTH_LONG).show();
        // Only a full success reloads the playlists, and the dialog closes either way.
        if (response == R.string.member_added_success) {
            new PlaylistLoadTask(mContext, this, true).execute();
        }
        ((ViewContentsDialog) parent).dismiss();
    }

    @Override
    public final void onBulkMemberAddResult(int result) {
        Snackbar.make(((HomeActivity) parent.getActivity()).mCoordinatorLayout,
                result, Snackbar.LENGTH_LONG).show();
        // A full or a partial bulk success triggers the reload.
        if (result == R.string.member_added_success_bulk ||
                result == R.string.member_added_success_partial_bulk) {
            new PlaylistLoadTask(mContext, this, true).execute();
        }
        ((ViewContentsDialog) parent).dismiss();
    }
}
