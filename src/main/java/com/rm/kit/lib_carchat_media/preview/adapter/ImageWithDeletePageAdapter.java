package com.rm.kit.lib_carchat_media.preview.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a fragment list that the host shrinks when an image is deleted. Every page is
 * reported as changed, so notifyDataSetChanged rebuilds the pages from the list.
 */
public class ImageWithDeletePageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public ImageWithDeletePageAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
