/*
 * Shows one sub-page of songs or folders, chosen by subFragmentId, with a select-all box and a
 * button that toggles between backing up and adding to a playlist. In backup mode the button opens
 * a name dialog whose answer goes to BackupNameTask and then onBackupFinished. In playlist mode it
 * collects selectedItems and loads playlists, and onPlaylistsLoaded opens a contents dialog.
 * Creating or adding then returns through onPlaylistCreated, onMemberAdded or
 * onBulkMemberAddResult. SongCheckHandler keeps the selected count per subFragmentId and reports
 * it to onSlotCountChanged, and tag edits run through SetTagTask or SetGroupTagsTask before the
 * parent reloads the music.
 */
package com.privorio.supermusicman.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privorio.supermusicman.BackupNameTask;
import com.privorio.supermusicman.CreatePlaylistTask;
import com.privorio.supermusicman.LoadTagsTask;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.PlaylistAddTask;
import com.privorio.supermusicman.PlaylistBulkAddTask;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.R;
import com.privorio.supermusicman.SetGroupTagsTask;
import com.privorio.supermusicman.SetTagTask;
import com.privorio.supermusicman.SongCheckHandler;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.adapter.MusicAdapter;
import com.privorio.supermusicman.ui.dialog.BackupFileNameDialog;
import com.privorio.supermusicman.ui.dialog.CreatePlaylistDialog;
import com.privorio.supermusicman.ui.dialog.EditGroupTagDialog;
import com.privorio.supermusicman.ui.dialog.EditTagDialog;
import com.privorio.supermusicman.ui.dialog.ViewContentsDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicFragment extends NavigationFragment implements PlaylistBulkAddTask.PlaylistBulkAddListener, PlaylistAddTask.PlaylistAddListener, BackupNameTask.BackupNameListener, CreatePlaylistTask.PlaylistCreatedListener, SongLoadTask.SongsLoadedListener, PlaylistLoadTask.PlaylistsLoadedListener, LoadTagsTask.TagsListener, SetGroupTagsTask.TagSetListener, SetTagTask.TagSetListener, SongCheckHandler.SlotListener, BackupFileNameDialog.BackupFileNameListener, CreatePlaylistDialog.PlaylistCreationListener, EditGroupTagDialog.GroupTagListener, EditTagDialog.TagEditListener
{
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.backup_button) Button backupButton;
    @BindView(R.id.item_count) TextView itemCount;
    @BindView(R.id.selectionBox) CheckBox selectionBox;
    @BindView(R.id.switchButton) ImageView switchButton;

    private MusicAdapter musicAdapter;
    private ViewContentsDialog contentsDialog;
    private Unbinder unbinder;
    /**
     * items holds the last list from onSongsLoaded; selectedItems is non-null only while an add
     * started by the button is in progress, and that gates onPlaylistsLoaded.
     */
    private List<MediaItem> selectedItems, items;
    /**
     * Not assigned in this class; previewTimer and onPause stop it only when it is non-null.
     */
    public MediaPlayer mediaPlayer;
    public CountDownTimer previewTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter gets backupButton and subFragmentId, with this fragment passed as two
        // listeners.
        musicAdapter = new MusicAdapter(getActivity(), backupButton, subFragmentId, this, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(musicAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        // Toggling the box selects or clears every row through onSelectionToggled.
        selectionBox.setOnCheckedChangeListener(this::onSelectionToggled);
        // setUserVisibleHint checks this flag before it touches the bound views, since it can run
        // before they exist.
        viewCreated = true;

        // Stops a playing preview after ten seconds
        previewTimer = new CountDownTimer(10 * 1000, 10 * 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish()
            {
                // Interval and total are both ten seconds, so there is one tick-free finish that
                // stops the player only if it is still playing.
                if(mediaPlayer != null)
                    if(mediaPlayer.isPlaying())
                        mediaPlayer.stop();
            }
        };

        return view;
    }

    private void onSelectionToggled(CompoundButton compoundButton, boolean isChecked)
    {
        musicAdapter.selectAll(isChecked);

        // The count is set to all adapter rows or to zero; onSlotCountChanged then updates the
        // counter text.
        if(isChecked)
            SongCheckHandler.setSlotCount(subFragmentId, musicAdapter.getItemCount(), this);
        else
            SongCheckHandler.setSlotCount(subFragmentId, 0, this);
    }

    @Override
    public void onSongsLoaded(List<MediaItem> list)
    {
        // Kept for the backup task and for building selectedItems in onClick.
        items = list;
        musicAdapter.songs = items;
        musicAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.backup_button)
    public void onClick()
    {
        // The mode is decided by comparing the button's text with the backup label, which
        // onViewClicked toggles.
        if(backupButton.getText().equals(getString(R.string.button_backup_now)))
            new BackupFileNameDialog().show(getChildFragmentManager(), "Backup Dialog");
        else
        {
            selectedItems = new ArrayList<>();

            // For subFragmentId 111 the folder items themselves are collected; otherwise each
            // folder's children are flattened in. Non-folder items are skipped, so two folders
            // with 3 and 4 children give 2 items in the first case and 7 in the second.
            if(subFragmentId == 111)
            {
                for(MediaItem item : items)
                    if(item.isFolder)
                        selectedItems.add(item);
            }
            else
                for(MediaItem item : items)
                    if(item.isFolder)
                        selectedItems.addAll(item.children);

            // Because selectedItems is now non-null, onPlaylistsLoaded will open the contents
            // dialog.
            new PlaylistLoadTask(getActivity(), this, false).execute();
        }
    }

    @OnClick(R.id.switchButton)
    public void onViewClicked()
    {
        // Flips between the two labels that onClick tests.
        if(backupButton.getText().equals(getString(R.string.button_backup_now)))
            backupButton.setText(R.string.add_to_playlist);
        else
            backupButton.setText(R.string.button_backup_now);
    }

    @Override
    public void onFileNameEntered(String name)
    {
        // The task gets the full loaded list and subFragmentId along with the entered name.
        new BackupNameTask(getActivity(), this, items, subFragmentId).execute(name);
    }

    @Override
    public void onBackupFinished(int message)
    {
        // On success the selection, the counter and the button are reset, and the snackbar's
        // action opens the backups page; any other message is shown plainly.
        if(message == R.string.backup_successful)
        {
            musicAdapter.selectAll(false);
            SongCheckHandler.setSlotCount(subFragmentId, 0, this);
            backupButton.setEnabled(false);

            Snackbar snackbar = Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, message, Snackbar.LENGTH_LONG);

            HomeActivity activity = (HomeActivity) getActivity();
            snackbar.addCallback(new Snackbar.Callback()
            {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event)
                {
                    super.onDismissed(transientBottomBar, event);
                    // An action dismissal is skipped because openBackupsView already shows the ad.
                    if(event != Snackbar.Callback.DISMISS_EVENT_ACTION)
                        activity.showInterstitialAd();
                }
            });

            snackbar.setAction(R.string.view_snackbar, (view) -> openBackupsView(activity, view)).show();
        }
        else
            Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    private static void openBackupsView(HomeActivity activity, View view)
    {
        activity.showBackupPage();
        activity.showInterstitialAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Unchecking the box runs onSelectionToggled, which clears everything; if it is already
        // unchecked, single rows may still be selected, so they are cleared directly.
        if(!isVisibleToUser) {
            if (viewCreated) {
                if(selectionBox.isChecked())
                    selectionBox.setChecked(false);
                else
                {
                    SongCheckHandler.setSlotCount(subFragmentId, 0, this);
                    musicAdapter.selectAll(false);
                }
            }
        }
    }

    @Override
    public void onSlotCountChanged(int count)
    {
        // Shows the count reported by SongCheckHandler for this sub-page.
        itemCount.setText(String.format("Items selected : %s", String.valueOf(count)));
    }

    @Override
    public void onTagEdited(String path, String name, String artist, String album, String genre, int position, int id)
    {
        // The result, with position and the updated item, returns in onTagSet.
        new SetTagTask(getActivity(), path, this, position, id).execute(name, artist, album, genre);
    }

    @Override
    public void onGroupTagEdited(String artist, String album, String genre, MediaItem group)
    {
        new SetGroupTagsTask(getActivity(), this, group).execute(artist, album, genre);
    }

    @Override
    public void onTagsLoaded(int result, EditTagDialog dialog)
    {
        // The edit dialog opens only when loading the tags returned the success code; otherwise
        // the result id is shown.
        if(result == R.string.success_code)
            dialog.show(getChildFragmentManager(), "Edit Tag Dialog");
        else
            Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, result, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onTagSet(int message, int position, MediaItem mediaItem)
    {
        Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();

        // On success the cached song at position is replaced and the caches published before the
        // parent reloads; the parent must be a ViewPagerFragment or the cast throws.
        if(message == R.string.tag_set_success)
        {
            SongLoadTask.setSong(position, mediaItem);
            SongLoadTask.publishCaches(getContext());
            ((ViewPagerFragment) getParentFragment()).loadMusic(false);
        }
    }

    @Override
    public void onGroupTagsSet(int message)
    {
        Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();

        if(message == R.string.group_tag_set_success)
            ((ViewPagerFragment) getParentFragment()).loadMusic(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Playback and the timer stop when the page pauses, and the selection is then reset the
        // same way as when the page is hidden.
        if(previewTimer != null)
            previewTimer.cancel();

        if(mediaPlayer != null)
            mediaPlayer.stop();

        if(selectionBox.isChecked())
            selectionBox.setChecked(false);
        else
        {
            SongCheckHandler.setSlotCount(subFragmentId, 0, this);
            musicAdapter.selectAll(false);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPlaylistCreated(String playlistName, String songId, List<String> songIds)
    {
        // This overload takes the name from the dialog; the int overload below receives the task's
        // result.
        new CreatePlaylistTask(getActivity(), this, songId, songIds).execute(playlistName, songId);
    }

    @Override
    public void onPlaylistCreated(int playlistId, String songId, List<String> songIds)
    {
        // A playlistId of -1 means creation failed.
        if(playlistId != -1)
        {
            if(songIds.isEmpty())
            {
                // With no song ids, songId is parsed as an integer and a non-number throws
                // NumberFormatException.
                new PlaylistAddTask(getActivity(), this, playlistId, 0, Integer.valueOf(songId)).execute();
                Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, R.string.playlist_created_success, Snackbar.LENGTH_LONG).show();
            }
            else
            {
                // With several ids, they are all added in one bulk task.
                new PlaylistBulkAddTask(getActivity(), this, playlistId, 0, songIds).execute();
                Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, R.string.playlist_created_success, Snackbar.LENGTH_LONG).show();
            }
        }
        else
            Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, R.string.playlist_created_failure, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMemberAdded(int result)
    {
        Snackbar snackbar = Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, result, Snackbar.LENGTH_LONG);

        if(result == R.string.member_added_success)
        {
            // A song row's add forgets an earlier button's selection, so this reload opens nothing.
            selectedItems = null;
            new PlaylistLoadTask(getActivity(), this, true).execute();
            // The action goes through navigateToPlaylists, which also shows the ad.
            snackbar.setAction(R.string.view_snackbar, this::openPlaylistsView);
        }

        snackbar.show();
    }

    private void openPlaylistsView(View view)
    {
        navigateToPlaylists((HomeActivity) getActivity(), view);
    }

    @Override
    public void onPlaylistsLoaded(List<PlaylistInfo> playlists, Map<Integer, List<MediaItem>> contents)
    {
        // Playlists reloaded after an add leave selectedItems null, so no dialog opens.
        if(selectedItems != null)
        {
            contentsDialog = ViewContentsDialog.newInstanceFromPlaylistsAndSongs(playlists, selectedItems, getString(R.string.create));
            contentsDialog.show(getChildFragmentManager(), "View Contents Dialog");
        }
    }

    @Override
    public void onBulkMemberAddResult(int result)
    {
        Snackbar snackbar = Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout, result, Snackbar.LENGTH_LONG);

        // Full and partial bulk success both reload the playlists and offer the View action.
        if(result == R.string.member_added_success_bulk || result == R.string.member_added_success_partial_bulk)
        {
            new PlaylistLoadTask(getActivity(), this, true).execute();

            HomeActivity activity = (HomeActivity) getActivity();
            snackbar.addCallback(new Snackbar.Callback()
            {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event)
                {
                    super.onDismissed(transientBottomBar, event);
                    if(event != Snackbar.Callback.DISMISS_EVENT_ACTION)
                        activity.showInterstitialAd();
                }
            });

            snackbar.setAction(R.string.view_snackbar, (view) -> navigateToPlaylists(activity, view));
        }

        snackbar.show();

        // The contents dialog is closed for every result, success or not.
        if(contentsDialog != null)
        {
            contentsDialog.dismiss();
            contentsDialog = null;
        }

        // Only an add started by the button resets the selection, the counter and the button.
        if(selectedItems != null)
        {
            selectedItems = null;

            musicAdapter.selectAll(false);
            SongCheckHandler.setSlotCount(subFragmentId, 0, this);
            backupButton.setEnabled(false);
        }
    }

    private static void navigateToPlaylists(HomeActivity activity, View view)
    {
        // Shows the playlists page, checks it in the drawer, then shows an interstitial ad.
        activity.showPage(R.id.nav_playlists_page);
        activity.mNavView.setCheckedItem(R.id.nav_playlists_page);
        activity.showInterstitialAd();
    }
}
