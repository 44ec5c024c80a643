/*
 * Hands the caller's fragment list to a FragmentPagerAdapter, page n being the n-th fragment; only
 * the page on screen is moved to the resumed state, while the neighbouring pages stay merely
 * started.
 */
package com.welreria.social.view.rwapp.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the discovery home (recommend, friends, tide, partner plan) in the given order.
 */
public class RwSocialOrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public RwSocialOrderFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
