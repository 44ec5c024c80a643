/*
 * Supplies the top-level emoji pager: one page per DataBean group, each holding its own inner
 * ViewPager of grids and a page indicator, plus a tab icon chosen by the group's type. Each page
 * creates an RWEmojiPagerAdapter for its group, sets the indicator count to that adapter's page
 * count, and moves the indicator as inner pages are selected. All groups share one
 * EmojiItemClickListener.
 */
package com.rm.module.emoji.rwcore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.emoji.R;
import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.widget.IndicatorView;
import com.rm.module.emoji.widget.PagerSlidingTabStrip;

import java.util.List;

public class RWEmojiRootPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    /**
     * Indexed by DataBean type; types from 3 up fall back to the first icon.
     */
    private final static int[] ICONS = new int[]{
            R.drawable.emoji_png_group,
            R.drawable.emoji_gif_group,
            R.drawable.emoji_emoji_group
    };
    private List<DataBean> mData;
    private EmojiItemClickListener mEmojiItemClickListener;

    public RWEmojiRootPagerAdapter(EmojiItemClickListener emojiItemClickListener) {
        mEmojiItemClickListener = emojiItemClickListener;
    }

    /**
     * A PagerAdapter keeps existing pages unless getItemPosition says otherwise. Pages already
     * built are rebuilt with the new groups.
     */
    public void setData(List<DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes the pager destroy and re-create all pages
        // on notifyDataSetChanged, so each page gets a new inner adapter with new popups.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.emoji_layout_pager, null);
        // The root view is inflated without a parent; container.addView below attaches it.
        ViewPager vp = rootView.findViewById(R.id.vp_emoji);
        final IndicatorView indicator = rootView.findViewById(R.id.indicator);
        DataBean bean = mData.get(position);
        RWEmojiPagerAdapter adapter = new RWEmojiPagerAdapter(bean, mEmojiItemClickListener);
        vp.setAdapter(adapter);
        // Set after the inner adapter is built, so the count matches the pages parseBean produced.
        indicator.setIndicatorCount(adapter.getCount());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                indicator.setCurrentIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        container.addView(rootView);
        return rootView;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    @Override
    public int getPageIconResId(int position) {
        int type = mData.get(position).getType();
        // For example, type 1 gives the second icon and type 5 gives the first.
        return ICONS[type >= ICONS.length ? 0 : type];
    }

}
