/*
 * Feeds a caller-built list of fragments to a FragmentPagerAdapter, so each page shows the
 * fragment at that position in the list.
 */
package com.alnetor.module.mine.biz.vip.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per record list (all, acquired, expired) of the R value detail page.
 */
public class VipFragmentPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public VipFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the visible page's fragment is resumed; the off-screen pages
        // stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
