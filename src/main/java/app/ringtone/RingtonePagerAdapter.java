package app.ringtone;

import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.fragments.PageFragment;
import app.listeners.HostActivity;

import com.ixribex.romanticringtones.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class RingtonePagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final CharSequence[] titles;

    public final HostActivity activity;

    public final Map<Integer, String> fragmentTags;

    /**
     * Reuses a fragment already registered under the tag built from container id and position.
     * Otherwise it adds a new PageFragment.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (e==null) {
            e = new BackStackRecord(c);
        }
        String name = FragmentPagerAdapter.k(container.getId(), (long)position);
        Fragment fragment = c.I(name);
        if (fragment != null) {
            e.b(new FragmentTransaction.Op(7, fragment));
        } else {
            PageFragment pageFragment = new PageFragment();
            fragment = pageFragment;
            // Page numbers are 1-based, so position 0 becomes page 1.
            pageFragment.pageNumber = position + 1;

            // Only newly created fragments get host here. Fragments found by tag are returned
            // without it being set.
            pageFragment.host = this.activity;
            e.c(container.getId(), fragment, FragmentPagerAdapter.k(container.getId(), (long)position), 1);
        }
        if (fragment != f) {
            fragment.f0(false);
            if (d == 1) {
                e.d(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.i0(false);
            }
        }
        // Stores fragment.M for each position, replacing any earlier entry for that position.
        this.fragmentTags.put(position, fragment.M);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // position must be below titles.length, which also sets the page count.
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
