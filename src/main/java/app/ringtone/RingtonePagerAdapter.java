/*
 * Supplies one PageFragment per title to a FragmentPagerAdapter, numbering pages from 1 and giving
 * each fragment the host activity directly. instantiateItem lets the superclass find or create the
 * fragment and then records its FragmentManager tag by position in a public map. Together with the
 * public fragmentManager, that map allows lookup by tag. The page count and titles both come from
 * the titles array.
 */
package app.ringtone;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.PageFragment;
import app.listeners.HostActivity;

import com.ixribex.romanticringtones.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class RingtonePagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final CharSequence[] titles;

    public final HostActivity activity;

    /**
     * Position to fragment tag, filled only by instantiateItem.
     */
    public final Map<Integer, String> fragmentTags;

    /**
     * Called by instantiateItem only when no fragment is registered yet under the tag built from
     * container id and position.
     */
    @Override
    public Fragment getItem(final int position) {
        PageFragment pageFragment = new PageFragment();
        // Page numbers are one-based: position 0 gives page 1.
        pageFragment.pageNumber = position + 1;

        pageFragment.host = this.activity;
        return pageFragment;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass either reattaches the fragment found under the tag or adds the one from
        // getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores the fragment's tag for each position, replacing any earlier entry for that position.
        this.fragmentTags.put(position, fragment.getTag());
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the titles array, so getPageTitle's index is always in range for
        // positions the pager requests.
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return this.titles[position];
    }

    public RingtonePagerAdapter(FragmentManager fragmentManager, CharSequence[] titles,MainActivity activity) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragmentTags = new HashMap<>();
        this.titles = titles;
        this.activity = activity;
    }
}
