/*
 * Pager adapter over a fixed list of prebuilt views; each page's key object is the view itself.
 */
package com.welreria.vehicle.voicerecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The two pages of the welcome voice screen (record, recorded voices), as views.
 */
public class VoicePagerAdapter extends PagerAdapter {

    private final List<View> views;

    public VoicePagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is not added again, since adding a view that already has
        // a parent throws IllegalStateException.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so a later instantiateItem adds it back.
        container.removeView((View) object);
    }
}
