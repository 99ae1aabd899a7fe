/*
 * Hosts the music pages in a ViewPager tied to the activity's tab layout, and refreshes those
 * pages when songs finish loading. onCreateView sets up MainPagerAdapter and starts a SongLoadTask
 * with id 0. When that load finishes, onSongsLoaded makes each of the first three pages run its
 * own SongLoadTask with its subFragmentId. The refresh menu item repeats the first load with the
 * force flag true.
 */
package com.privorio.supermusicman.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privorio.supermusicman.R;
import com.privorio.supermusicman.SongLoadTask;
import com.privorio.supermusicman.MediaItem;
import com.privorio.supermusicman.MainPagerAdapter;
import com.privorio.supermusicman.NavigationFragment;
import com.privorio.supermusicman.ui.activity.HomeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ViewPagerFragment extends NavigationFragment implements SongLoadTask.SongsLoadedListener {

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.adView)
  AdView adView;

  private Unbinder unbinder;
  private MainPagerAdapter pagerAdapter;

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.force_refresh_app_bar_menu, menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        loadMusic(true);
        break;
      default:
        break;
    }
    return true;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    final View result;

    result = inflater.inflate(R.layout.fragment_view_pager, container, false);
    unbinder = ButterKnife.bind(this, result);
    setHasOptionsMenu(true);

    ((HomeActivity) getActivity()).mTabLayout.setVisibility(View.VISIBLE);
    getActivity().setTitle(R.string.title_music_fragment);
    pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), getContext());
    viewPager.setAdapter(pagerAdapter);
    ((HomeActivity) getActivity()).mTabLayout
        .setupWithViewPager(viewPager);
    // With a limit of 2 on each side, all three pages stay created at once; onSongsLoaded depends
    // on this when it fetches positions 0 to 2 from fragmentsByPosition.
    viewPager.setOffscreenPageLimit(2);
    loadMusic(false);

    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(getString(R.string.phone_test_id)).build();
    adView.loadAd(adRequest);

    return result;
  }

  /**
   * Results arrive in onSongsLoaded on this fragment; forceRefresh is passed through unchanged to
   * the task.
   */
  public final void loadMusic(boolean forceRefresh) {
    new SongLoadTask(getActivity(), this, 0, forceRefresh)
        .execute();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * The loaded list is not read here; the finished load only triggers the reload of each page.
   */
  @Override
  public final void onSongsLoaded(List<MediaItem> songs) {
    MusicFragment fragment;

    // Reload each of the three music pages
    for (int i = 0; i < 3; i++) {
      fragment = (MusicFragment) pagerAdapter.fragmentsByPosition.get(i);
      // The page loads pass false, so they do not force again even when the outer load was forced.
      new SongLoadTask(fragment.getActivity(), fragment, fragment.subFragmentId, false).execute();
    }
  }
}
