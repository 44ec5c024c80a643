/*
 * Shows a horizontal auto-looping carousel with a page indicator and an optional skin image. Each
 * onBindViewHolder looks up the pager, indicator and skin views and builds a fresh
 * SocialSocialAdapter with SocialSlideAdapterStrategy over the item's slide list. It registers
 * this holder as that inner adapter's click listener. Taps inside the carousel reach
 * onItemChildClick and go to the outer listener as a child click, carrying this row's adapter
 * position and the slide index wrapped by count. The row's background and skin depend on whether
 * it sits at position 0 and on the static SocialMainFragment.downBgPath.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialSlideAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;
import com.welreria.social.view.widget.Indicator.SocialIndicatorViewV2;
import com.welreria.social.view.widget.SocialAutoLoopRecyclerViewPager;

import java.util.List;

public class SocialSlideViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener {

    private SocialAutoLoopRecyclerViewPager autoSlidePager;
    private SocialIndicatorViewV2 indicatorView;
    /**
     * Slide count from the last bind. It is used to wrap looping page positions and clicked
     * positions into the range 0 to count-1.
     */
    private int count;
    private SocialItemClickListener socialItemClickListener;
    private SocialSocialAdapter adapter;
    private ImageView ivSkin;

    /**
     * Only inflates the layout and tags the item view with an empty Rect. The child views are
     * looked up later, in onBindViewHolder.
     */
    public SocialSlideViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_slide_widget, parent, false));
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, 0, 0));
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position) {
        List<ISocialSocialData> dataList = data.getSocialSlideDataList();
        // The pager, indicator and skin views are looked up again on every bind, and the fields
        // are overwritten each time.
        autoSlidePager = itemView.findViewById(R.id.auto_slide_pager);
        indicatorView = itemView.findViewById(R.id.indicator_view);
        ivSkin = itemView.findViewById(R.id.iv_skin);
        if (autoSlidePager != null) {
            count = dataList.size();
            if (indicatorView != null) {
                indicatorView.setCellCount(dataList.size());
                indicatorView.setCurrentPosition(0);
                indicatorView.requestLayout();
            }
            // A new layout manager and a new adapter replace the previous ones on every bind, so
            // the carousel always shows the current item's list.
            autoSlidePager.setLayoutManager(new SocialLinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new SocialSocialAdapter(new SocialSlideAdapterStrategy());
            adapter.setData(dataList);
            adapter.setSocialItemClickListener(this);
            autoSlidePager.setAdapter(adapter);

            // The indicator and the page-idle tracking are set up only when there are two or more
            // slides. With one slide or none, the indicator is made INVISIBLE, so it still takes
            // up its space.
            if (count > 1) {
                indicatorView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.VISIBLE);
                autoSlidePager.setOnPageIdleListener((offset, pagePosition) -> {
                    if (indicatorView != null) {
                        // Looping positions run past the list size and can be negative. With 3
                        // slides, page 7 maps to cell 1 and page -4 maps to cell 2.
                        indicatorView.setCurrentPosition(((pagePosition % count) + count) % count);
                    }
                });
            } else {
                indicatorView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.INVISIBLE);
            }
        }
        ConstraintLayout constraintLayout = itemView.findViewById(R.id.layout_content);
        // Rows after the first get a plain white background and a hidden skin. Only position 0
        // gets the drawable background and, when downBgPath is set, the skin image.
        if (position > 0) {
            constraintLayout.setBackgroundColor(Color.WHITE);
            ivSkin.setVisibility(View.INVISIBLE);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.social_shape_baner_all_bg);
            // TextUtils.isEmpty treats null and "" the same way, so either one keeps the skin
            // hidden.
            if (TextUtils.isEmpty(SocialMainFragment.downBgPath)) {
                ivSkin.setVisibility(View.INVISIBLE);
            } else {
                // GlideManager loads the path into ivSkin on every bind of the top row, and the
                // view is then made visible.
                GlideManager.get(ivSkin.getContext()).load(SocialMainFragment.downBgPath).into(ivSkin);
                ivSkin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (socialItemClickListener != null) {
            // The inner adapter's position can run past count while the pager loops. With 4
            // slides, position 9 becomes 9 % 4 = 1. getAdapterPosition identifies this carousel's
            // row in the outer list.
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), position % count);
        }
    }
}
