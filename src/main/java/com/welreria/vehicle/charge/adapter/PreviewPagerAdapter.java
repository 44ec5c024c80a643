/*
 * Pages through the picked pictures, one ImageView per page loaded with Glide from each item's
 * path. Each page's view is also its ViewPager key, which isViewFromObject checks by identity. A
 * finger lifted on a picture goes to onImageTapListener with the position as fractions of the view
 * size.
 */
package com.welreria.vehicle.charge.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welreria.vehicle.chargemap.bean.ImageItem;

import java.util.List;

/**
 * One page per picked picture of a comment; a tap on a picture goes to the tap listener with
 * its position in the view.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    public interface OnImageTapListener {
        void onImageTap(View view, float x, float y);
    }

    private final Activity activity;
    private final List<ImageItem> images;

    /**
     * A public field with no setter; it is read at tap time, so it can be set after pages exist.
     */
    public OnImageTapListener onImageTapListener;

    public PreviewPagerAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so removed or reordered
        // pictures never show stale images.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageItem item = images.get(position);
        Glide.with(activity).load(item.getPath()).into(imageView);
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_UP && onImageTapListener != null) {
                // Coordinates are fractions of the view: a tap at x=540 on a 1080-pixel-wide view
                // gives 0.5.
                onImageTapListener.onImageTap(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                v.performClick();
            }
            // Returning true consumes the whole gesture, which is what lets this listener receive
            // ACTION_UP; performClick keeps accessibility click handling working.
            return true;
        });
        // The view fills the page, and the same object is returned as the page key.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view created for this page, matching instantiateItem.
        container.removeView((View) object);
    }
}
