/*
 * Feeds a ViewPager one ImageView per picture address, each filling the page and loaded by Glide
 * so the whole picture stays in view. setPictures swaps the list, and because getItemPosition
 * answers POSITION_NONE for every page, the pager then drops and rebuilds all pages rather than
 * keeping stale ones.
 */
package com.welreria.vehicle.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per station picture (by address).
 */
public class PreviewPicAdapter extends PagerAdapter {

    private final Context context;
    private List<String> pictures;

    public PreviewPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 and no page is built.
        this.pictures = pictures == null ? new ArrayList<>() : pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures == null ? new ArrayList<>() : pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key is the ImageView that instantiateItem returned, so the view and its key
        // are the same object.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(pictures.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and handed back as the key.
        container.removeView((View) object);
    }
}
