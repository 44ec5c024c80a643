/*
 * Feeds a ViewPager fragments taken from a list passed in at construction. Only the current page
 * is resumed, and the position is looked up straight in the list.
 */
package com.welreria.vehicle.p2pcommon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the parking help.
 */
public class HelpPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public HelpPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this mode, only the page on screen reaches the resumed state; the others stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance stored in the list, which is kept as passed and not copied.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
