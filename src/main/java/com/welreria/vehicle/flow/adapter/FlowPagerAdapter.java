/*
 * Serves a fixed list of tab fragments to a view pager and pairs each position with the title at
 * the same index of the titles array.
 */
package com.welreria.vehicle.flow.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The plan categories of the data-plan page, one tab each.
 */
public class FlowPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    private final String[] titles;

    public FlowPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // With this behavior only the shown tab reaches the resumed state; the other tabs stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than fragments; a tab without a title gets null instead of an
        // index error.
        return position < titles.length ? titles[position] : null;
    }
}
