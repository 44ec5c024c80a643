/*
 * Outer pager with one page per emoji group. Each page inflates a layout holding an inner
 * ViewPager, backed by an EmojiPagerAdapter, and an IndicatorView kept in step with the selected
 * inner page. The adapter also supplies the tab strip's icon for each group from its type.
 */
package com.rm.module.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.emoji.R;
import com.rm.module.emoji.entity.DataBean;
import com.rm.module.emoji.widget.IndicatorView;
import com.rm.module.emoji.widget.PagerSlidingTabStrip;

import java.util.List;

public class EmojiRootPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    private List<DataBean> mData;
    private EmojiItemClickListener mEmojiItemClickListener;
    /**
     * Indexed by DataBean type; getPageIconResId falls back to the first icon for larger types.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.emoji_png_group,
            R.drawable.emoji_gif_group,
            R.drawable.emoji_emoji_group,
    };

    public EmojiRootPagerAdapter(EmojiItemClickListener emojiItemClickListener) {
        this.mEmojiItemClickListener = emojiItemClickListener;
    }

    public void setData(List<DataBean> data) {
        this.mData = data;
        this.notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and recreate every page after
     * notifyDataSetChanged, so setData rebuilds all group views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; it is attached to the container manually below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.emoji_layout_pager, null);
        ViewPager vp_emoji = (ViewPager) view.findViewById(R.id.vp_emoji);
        IndicatorView indicator = (IndicatorView) view.findViewById(R.id.indicator);
        DataBean data = mData.get(position);
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(data, mEmojiItemClickListener);
        vp_emoji.setAdapter(adapter);
        // One indicator dot per inner page produced by parseBean.
        indicator.setIndicatorCount(adapter.getCount());
        vp_emoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                indicator.setCurrentIndicator(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        container.addView(view);
        return view;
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
        return view == object;
    }

    @Override
    public int getPageIconResId(int position) {
        int type = mData.get(position).getType();
        // Type 5, for example, is at least ICONS.length (3), so it maps to ICONS[0].
        return ICONS[type >= ICONS.length ? 0 : type];
    }
}
