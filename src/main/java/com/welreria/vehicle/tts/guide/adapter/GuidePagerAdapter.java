/*
 * Builds the pages of a ViewPager from three parallel arrays, indexed by page position, that hold
 * the image, title and text. Each page is inflated fresh when requested and removed when released.
 * The next button appears only on the last page, where it runs the click listener given by the
 * host.
 */
package com.welreria.vehicle.tts.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welreria.vehicle.R;

/**
 * The two pages of the voice clone guide; the second has the button that starts recording.
 */
public class GuidePagerAdapter extends PagerAdapter {

    /**
     * IMAGES, TITLES and CONTENTS must have the same length, since getCount uses IMAGES and
     * instantiateItem indexes all three by position.
     */
    static final int[] IMAGES = {R.drawable.vehicle_tts_guide_image_1, R.drawable.vehicle_tts_guide_image_2};

    static final int[] TITLES = {R.string.vehicle_tts_guide_title_1, R.string.vehicle_tts_guide_title_2};

    static final int[] CONTENTS = {R.string.vehicle_tts_guide_content_1, R.string.vehicle_tts_guide_content_2};

    private final Context context;

    private final View.OnClickListener onNextClick;

    public GuidePagerAdapter(Context context, View.OnClickListener onNextClick) {
        this.context = context;
        this.onNextClick = onNextClick;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added by hand below, as PagerAdapter requires the
        // container to hold the page.
        View page = LayoutInflater.from(context).inflate(R.layout.vehicle_tts_item_guide_page, container, false);
        ((ImageView) page.findViewById(R.id.iv_guide_image)).setImageResource(IMAGES[position]);
        ((TextView) page.findViewById(R.id.tv_guide_title)).setText(TITLES[position]);
        ((TextView) page.findViewById(R.id.tv_guide_content)).setText(CONTENTS[position]);
        View next = page.findViewById(R.id.btn_guide_next);
        // With two images, only position 1 is last.
        boolean last = position == getCount() - 1;
        next.setVisibility(last ? View.VISIBLE : View.GONE);
        // Other pages get no listener, so a hidden button never triggers the host's action.
        next.setOnClickListener(last ? onNextClick : null);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
