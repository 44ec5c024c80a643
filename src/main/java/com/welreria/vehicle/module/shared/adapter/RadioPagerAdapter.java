package com.welreria.vehicle.module.shared.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the BYOD tab screens (radio collections, speaker settings). The list is the caller's
 * and may be refilled; after notifyDataSetChanged every page is built anew from it.
 */
public class RadioPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public RadioPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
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
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
