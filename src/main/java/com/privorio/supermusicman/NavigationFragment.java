/*
 * A static factory maps a navigation id to a fragment and stores a page id ("frag_id") and a
 * sub-page id ("sub_frag_id") in its arguments. Subclasses read these back in onCreate. The host
 * activity must implement FragmentNavigationListener: the fragment captures it in onAttach,
 * reports its page id on every onResume, and drops it in onDetach.
 */
package com.privorio.supermusicman;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privorio.supermusicman.ui.fragment.BackupFragment;
import com.privorio.supermusicman.ui.fragment.MusicFragment;
import com.privorio.supermusicman.ui.fragment.PlaylistsFragment;
import com.privorio.supermusicman.ui.fragment.SettingsFragment;
import com.privorio.supermusicman.ui.fragment.StatisticsFragment;
import com.privorio.supermusicman.ui.fragment.ViewPagerFragment;

public abstract class NavigationFragment extends Fragment {
    protected boolean viewCreated = false;
    /**
     * 0 for top-level pages and 111–113 for the pages inside the music pager.
     */
    public int subFragmentId;
    /**
     * The id reported on resume. For the music sub-pages this is the music page id, not the
     * sub-id, so the host sees one page for the whole pager.
     */
    private int fragmentId;
    private FragmentNavigationListener listener;

    /**
     * Implemented by the host context, which learns which navigation page became visible.
     */
    public interface FragmentNavigationListener {
        void onFragmentResumed(int id);
    }

    /**
     * Example: createFragment(112) gives a MusicFragment with frag_id R.id.nav_music_page and
     * sub_frag_id 112. createFragment(R.id.nav_backup_page) gives a BackupFragment with frag_id
     * equal to that id and sub_frag_id 0. Any unknown id falls back to a MusicFragment for the
     * music page with sub-id 0.
     */
    public static Fragment createFragment(int subfrag) {
        Fragment fragment;
        Bundle args = new Bundle();
        // 111, 112 and 113 are the pages of the music pager
        switch (subfrag) {
            case 111:
                fragment = new MusicFragment();
                args.putInt("frag_id", R.id.nav_music_page);
                args.putInt("sub_frag_id", subfrag);
                break;
            case 113:
                fragment = new MusicFragment();
                args.putInt("frag_id", R.id.nav_music_page);
                args.putInt("sub_frag_id", subfrag);
                break;
            case 112:
                fragment = new MusicFragment();
                args.putInt("frag_id", R.id.nav_music_page);
                args.putInt("sub_frag_id", subfrag);
                break;
            case R.id.nav_music_page:
                fragment = new ViewPagerFragment();
                args.putInt("frag_id", subfrag);
                args.putInt("sub_frag_id", 0);
                break;
            case R.id.nav_playlists_page:
                fragment = new PlaylistsFragment();
                args.putInt("frag_id", subfrag);
                args.putInt("sub_frag_id", 0);
                break;
            case R.id.nav_statistics_page:
                fragment = new StatisticsFragment();
                args.putInt("frag_id", subfrag);
                args.putInt("sub_frag_id", 0);
                break;
            case R.id.nav_backup_page:
                fragment = new BackupFragment();
                args.putInt("frag_id", subfrag);
                args.putInt("sub_frag_id", 0);
                break;
            case R.id.nav_settings_page:
                fragment = new SettingsFragment();
                args.putInt("frag_id", subfrag);
                args.putInt("sub_frag_id", 0);
                break;
            default:
                fragment = new MusicFragment();
                args.putInt("frag_id", R.id.nav_music_page);
                args.putInt("sub_frag_id", 0);
        }
        // Arguments, unlike constructor fields, are restored when the system recreates the
        // fragment, so the ids survive process death.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These lifecycle methods are final, so subclasses cannot replace the listener wiring or the
     * id loading.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // FragmentNavigationListener.
        listener = (FragmentNavigationListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // Without arguments both ids keep their default 0.
        if (args != null) {
            fragmentId = args.getInt("frag_id");
            subFragmentId = args.getInt("sub_frag_id");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // listener is set from onAttach until onDetach, so it is present whenever the fragment
        // resumes.
        listener.onFragmentResumed(fragmentId);
    }
}
