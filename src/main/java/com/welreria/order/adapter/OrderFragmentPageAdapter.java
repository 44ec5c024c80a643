package com.welreria.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的订单各 tab 的 fragment 适配器。Page i is fragment i of the list, which is kept as passed.
 */
public class OrderFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public OrderFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
