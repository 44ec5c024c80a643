/*
 * Supplies the station page's tabs: each position gives the fragment and title at that index. The
 * number of tabs comes from the fragment list.
 */
package com.welreria.vehicle.charge.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tabs of the station page, one fragment per title.
 */
public class ChargePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public ChargePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // With this behaviour only the visible tab reaches RESUMED, so off-screen tabs do not get
        // onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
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
        // If there are fewer titles than fragments, the extra tabs get an empty title instead of
        // throwing.
        return position < titles.length ? titles[position] : "";
    }
}
