/*
 * Builds an image carousel from a ViewPager that fills this layout. update stores the image uris,
 * and start installs a new adapter over them and begins auto-play. A self-reposting runnable
 * advances one page per delay while the playing flag is set. Pages are ImageViews created on
 * demand; the ImageLoader draws each one, and its click reports the page position to the listener.
 */
package com.alnetor.lib.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnetor.lib.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager (in this RelativeLayout) with one page per image uri, each loaded by the
 * {@link ImageLoader}; it turns to the next page every delay time while playing, and reports page taps.
 */
public class Banner extends RelativeLayout {

    private final ViewPager viewPager;
    private final List<String> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean playing;

    /**
     * Posts itself again after each turn, so the chain stops once playing is false or there are
     * fewer than two images. The delay is read at each post, so a new delay time applies from the
     * next turn.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && imageUrls.size() > 1) {
                // The modulo wraps from the last page to the first. For example, with 3 images,
                // item 2 gives (2+1)%3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        viewPager.addOnPageChangeListener(onPageChangeListener);
        return this;
    }

    /** Takes these images (none when null); {@link #start()} shows them. */
    public void update(List<String> imageUrls) {
        // Only the list changes here; the pager is not told. The new images show after start()
        // sets a fresh adapter.
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
    }

    /** Shows the images from the first and starts playing. */
    public Banner start() {
        viewPager.setAdapter(new ImagePages());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing any pending turn first keeps repeated calls from running two chains, which
        // would turn the pages twice per delay.
        removeCallbacks(turn);
        playing = true;
        postDelayed(turn, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(turn);
    }

    /** Stops playing for good (the screen is going). */
    public void releaseBanner() {
        stopAutoPlay();
    }

    public interface OnBannerListener {

        void OnBannerClick(int position);
    }

    private class ImagePages extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches only
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Without a loader the page stays an empty ImageView.
                imageLoader.displayImage(container.getContext(), imageUrls.get(position), image);
            }
            // The click lambda captures this page's position, so the listener gets the index into
            // the image list.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
