/*
 * Feeds a ViewPager with fragments supplied by the caller and titles each tab by its position.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
 * pages stop at STARTED.
 */
package com.welreria.vehicle.cloud.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The two tabs of the transfer screen: downloads, then uploads.
 */
public class TransferPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of titles must match the order of the fragment list: position 0 is downloads,
     * position 1 is uploads.
     */
    static final int[] TITLES = {R.string.vehicle_cloud_transfer_download, R.string.vehicle_cloud_transfer_upload};

    private final List<Fragment> fragments;

    public TransferPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held as given, so getCount follows its size.
        this.fragments = fragments;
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
        // Positions past the two titles get no title; a third fragment would show a tab without
        // text.
        return position < TITLES.length ? Utils.getApp().getString(TITLES[position]) : null;
    }
}
