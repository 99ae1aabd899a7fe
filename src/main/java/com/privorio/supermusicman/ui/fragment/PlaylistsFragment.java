/*
 * Lists playlists and lets the user back up a playlist's songs to a named file. onCreateView binds
 * the views, attaches a PlaylistsAdapter and starts a PlaylistLoadTask. The task's
 * onPlaylistsLoaded callback hands the playlist list and the songs-by-playlist map to that
 * adapter. backupSongs stores copies of a song list in songsToBackup, and a later
 * onFileNameEntered starts a BackupNameTask with them, so backupSongs has to run before a name
 * arrives or nothing is backed up. The refresh item, a deleted playlist and a removed song all
 * reload with the force flag set to true.
 */
package com.privorio.supermusicman.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.BackupNameTask;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.PlaylistInfo;
import com.privorio.supermusicman.PlaylistLoadTask;
import com.privorio.supermusicman.R;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.privorio.supermusicman.ui.adapter.PlaylistsAdapter;
import com.privorio.supermusicman.ui.adapter.ViewContentsAdapter;
import com.privorio.supermusicman.ui.dialog.BackupFileNameDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaylistsFragment extends NavigationFragment implements
    BackupNameTask.BackupNameListener, PlaylistLoadTask.PlaylistsLoadedListener,
    PlaylistsAdapter.BackupListener, ViewContentsAdapter.ContentChangeListener,
    BackupFileNameDialog.BackupFileNameListener {

  /**
   * Created in onCreateView; onPlaylistsLoaded overwrites its playlists and playlistSongs fields
   * directly.
   */
  private PlaylistsAdapter playlistsAdapter;
  /**
   * Null until backupSongs first runs; each backupSongs call replaces it, and nothing here clears
   * it.
   */
  private List<MediaItem> songsToBackup;
  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.adView)
  AdView adView;

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.force_refresh_app_bar_menu, menu);
  }

  /**
   * Returns true for every item, including ones not handled here; refresh reloads with the force
   * flag true, unlike the first load in onCreateView.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        new PlaylistLoadTask(getActivity(), PlaylistsFragment.this,
            true).execute();
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View result;
    Context context = getContext();

    result = inflater.inflate(R.layout.fragment_playlists, container, false);
    // Binding has to happen before recyclerView or adView is touched below.
    unbinder = ButterKnife.bind(this, result);
    setHasOptionsMenu(true);

    ((HomeActivity) getActivity()).mTabLayout.setVisibility(View.GONE);
    getActivity().setTitle(R.string.title_playlists_fragment);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    playlistsAdapter = new PlaylistsAdapter(getActivity(), PlaylistsFragment.this);
    recyclerView.setAdapter(playlistsAdapter);
    // An index of -1 appends the divider after any decorations already added.
    recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL),
        -1);
    // The first load passes false for the force flag; its result comes back through
    // onPlaylistsLoaded, which needs playlistsAdapter from the lines above.
    new PlaylistLoadTask(getActivity(), this, false).execute();

    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(getString(R.string.phone_test_id)).build();
    adView.loadAd(adRequest);

    return result;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Replaces the adapter's data wholesale and then redraws the whole list, not single rows.
   */
  @Override
  public final void onPlaylistsLoaded(List<PlaylistInfo> playlistInfoList,
      Map<Integer, List<MediaItem>> playlistsMap) {
    playlistsAdapter.playlists = playlistInfoList;
    playlistsAdapter.playlistSongs = playlistsMap;
    playlistsAdapter.notifyDataSetChanged();
  }

  /**
   * Reloads with the force flag true so the list reflects the deletion.
   */
  @Override
  public final void onPlaylistDeleted() {
    new PlaylistLoadTask(getActivity(), this, true).execute();
  }

  /**
   * Same forced reload as for a deleted playlist, so the song counts and contents shown stay
   * current.
   */
  @Override
  public final void onSongRemoved() {
    new PlaylistLoadTask(getActivity(), this, true).execute();
  }

  @Override
  public final void onFileNameEntered(String fileName) {
    if (songsToBackup != null) {
      new BackupNameTask(getActivity(), PlaylistsFragment.this, songsToBackup, 111)
          .execute(fileName);
    }
  }

  @Override
  public final void backupSongs(List<MediaItem> songs) {
    // Flagged copies are backed up, so the songs the Music page lists keep their own isFolder.
    songsToBackup = new ArrayList<>(songs.size());
    // Only the name and artist are copied onto each new MediaItem; every other field keeps its
    // default.
    for (MediaItem song : songs) {
      MediaItem mediaItem = new MediaItem();
      mediaItem.mName = song.mName;
      mediaItem.artist = song.artist;
      mediaItem.isFolder = true;
      songsToBackup.add(mediaItem);
    }
  }

  /**
   * Only the success message gets a View action. Tapping it opens the backup page and shows an
   * interstitial ad. Any other dismissal shows the ad from onDismissed, so a successful backup
   * leads to exactly one ad either way. A failure message shows no ad.
   */
  @Override
  public final void onBackupFinished(int msgId) {
    if (msgId == R.string.backup_successful) {
      final Snackbar snackbar = Snackbar.make(
          ((HomeActivity) getActivity()).mCoordinatorLayout, msgId, Snackbar.LENGTH_LONG);
      // Held in a final local so the action lambda and the dismiss callback use the same activity
      // reference after this method returns.
      final HomeActivity homeActivity = (HomeActivity) getActivity();
      snackbar.setAction(R.string.view_snackbar, view -> {
        homeActivity.showBackupPage();
        homeActivity.showInterstitialAd();
      }).addCallback(new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
          super.onDismissed(snackbar, event);
          if (event != DISMISS_EVENT_ACTION) {
            homeActivity.showInterstitialAd();
          }
        }
      }).show();
    } else {
      Snackbar.make(((HomeActivity) getActivity()).mCoordinatorLayout,
          msgId, Snackbar.LENGTH_LONG).show();
    }
  }
}
