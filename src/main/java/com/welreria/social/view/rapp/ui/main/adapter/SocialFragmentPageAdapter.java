package com.welreria.social.view.rapp.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the community home: one fragment per server tab, in tab order. The list is read live,
 * so refilling it and calling notifyDataSetChanged shows the new tabs.
 */
public class SocialFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;

    public SocialFragmentPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
