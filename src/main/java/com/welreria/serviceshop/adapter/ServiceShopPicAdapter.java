/*
 * Pages through a list of image URLs, loading each page's picture with Glide into a new full-size
 * ImageView that is added to the pager container and removed again when the pager destroys that
 * page.
 */
package com.welreria.serviceshop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class ServiceShopPicAdapter extends PagerAdapter {
    /**
     * 显示的数据
     */
    private List<String> data;

    public ServiceShopPicAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // An effectively endless count lets the pager keep scrolling; instantiateItem wraps
        // positions back onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Wraps the pager position onto the list, e.g. position 7 with 3 URLs loads index 1; the
        // list must not be empty.
        int i = position % data.size();
        Glide.with(container.getContext()).load(data.get(i)).into(imageView);
        container.addView(imageView);
        System.out.println("instantiateItem : position = [" + position + "]");
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        System.out.println("destroyItem : position = " + position);
    }
}
