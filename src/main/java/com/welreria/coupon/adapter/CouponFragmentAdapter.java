/*
 * Feeds a ViewPager from two parallel lists held by reference: position i shows fragment i with
 * title i. The fragment list sets the page count, so the title list needs at least as many
 * entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.welreria.coupon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 我的优惠券的tab的显示的fragment适配器
 */
public class CouponFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mfragments;
    private List<String> mTitles;

    public CouponFragmentAdapter(FragmentManager fm, List<Fragment> mfragments, List<String> mTitles) {
        super(fm);
        this.mfragments = mfragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mfragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mfragments.get(position);
    }
}
