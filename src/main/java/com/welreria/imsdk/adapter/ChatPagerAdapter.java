/*
 * Serves a view pager its tab fragments and titles from two parallel lists. The fragment list sets
 * the page count, and each title is read at the same index, so titles needs at least as many
 * entries.
 */
package com.welreria.imsdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ChatPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mTabFragments;

    private List<String> tablist;


    public ChatPagerAdapter(FragmentManager fm, List<Fragment> mTabFragments, List<String> titles) {
        super(fm);
        this.mTabFragments = mTabFragments;
        tablist = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFragments.get(position);
    }


    @Override
    public int getCount() {
        return mTabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tablist.get(position);
    }
}
