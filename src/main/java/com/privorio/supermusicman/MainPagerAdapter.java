/*
 * Supplies a ViewPager with three music pages (songs, albums and artists), each built by
 * MusicFragment.createFragment with sub-ids 111, 112 and 113. It also tracks which page fragments
 * are currently live, keyed by position. instantiateItem records them and destroyItem drops them,
 * so other code can reach the fragment shown for a page.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privorio.supermusicman.ui.fragment.MusicFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    /**
     * Holds a fragment only between instantiateItem and destroyItem, so a lookup for a destroyed
     * page returns null. Capacity 3 matches getCount.
     */
    public final SparseArray<Fragment> fragmentsByPosition = new SparseArray<>(3);

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MusicFragment.createFragment(111);
            case 1:
                return MusicFragment.createFragment(112);
            case 2:
                return MusicFragment.createFragment(113);
        }
        // Positions outside 0–2 give null; getCount keeps the pager inside that range.
        return null;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.songs);
            case 1:
                return mContext.getString(R.string.albums);
            case 2:
                return mContext.getString(R.string.artists);
        }
        // The three cases match getItem's positions, and titles come from string resources, so
        // they follow the device locale.
        return super.getPageTitle(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // super returns the fragment the FragmentManager already holds for this position when one
        // exists, so the map stores the instance actually displayed rather than a fresh one from
        // getItem.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        fragmentsByPosition.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // The entry is removed before super detaches the fragment, so the map never points at a
        // fragment being torn down.
        fragmentsByPosition.remove(position);
        super.destroyItem(viewGroup, position, obj);
    }
}
