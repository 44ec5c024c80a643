/*
 * Renders an auto-looping horizontal carousel of slides with a page indicator, and styles the row
 * differently when it is first in the list. Each bind looks the views up again, builds a new
 * layout manager and a new adapter from the slide list, and registers this holder as the inner
 * adapter's click listener. Inner item clicks are re-sent as a two-level event carrying the outer
 * adapter position and the slide index. The slide index is folded by the slide count, which bind
 * stores in count and which the page-idle callback also reads.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.activity.SocialActivitySlideAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;
import com.welreria.social.view.widget.Indicator.SocialIndicatorViewV2;
import com.welreria.social.view.widget.SocialAutoLoopRecyclerViewPager;

import java.util.List;

public class SocialActivitySlideViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener, View.OnClickListener {

    private SocialAutoLoopRecyclerViewPager autoSlidePager;

    private SocialIndicatorViewV2 indicatorView;

    private SocialSocialAdapter adapter;
    private SocialItemClickListener socialItemClickListener;
    private ImageView ivSkin;
    private int count;

    public SocialActivitySlideViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_slide_widget, parent, false));
        // A zero rect is stored under the decoration tag key, the same key the topic sub-item
        // holder fills with a real spacing rect.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, 0, 0));
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int pos) {
        // The list must be non-null whenever the pager view exists, since its size is read without
        // a check.
        List<ISocialSocialData> socialSlideDataList = data.getSocialSlideDataList();
        autoSlidePager = itemView.findViewById(R.id.auto_slide_pager);
        indicatorView = itemView.findViewById(R.id.indicator_view);
        ivSkin = itemView.findViewById(R.id.iv_skin);
        if (autoSlidePager != null) {
            // count stays in a field because both the page-idle callback and onItemChildClick use
            // it after bind returns. It always reflects the most recently bound list.
            count = socialSlideDataList.size();
            if(indicatorView != null){
                indicatorView.setCellCount(socialSlideDataList.size());
                // Resetting to the first cell on each bind keeps a recycled indicator from showing
                // a page left over from earlier data.
                indicatorView.setCurrentPosition(0);
                indicatorView.requestLayout();
            }
            autoSlidePager.setLayoutManager(new SocialLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            // A new adapter with the slide strategy is created on every bind, with this holder as
            // its click listener, so taps on inner items arrive in onItemChildClick.
            adapter = new SocialSocialAdapter(new SocialActivitySlideAdapterStrategy());
            adapter.setData(socialSlideDataList);
            adapter.setSocialItemClickListener(this);
            autoSlidePager.setAdapter(adapter);
            // With one slide or none, the indicator is hidden with INVISIBLE, which keeps its
            // space, and no page-idle listener is set.
            if(count > 1){
                indicatorView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.VISIBLE);
                // A wrapping modulo folds the reported position into the indicator range. For
                // example, from = -7 with 3 slides gives 2.
                autoSlidePager.setOnPageIdleListener((currentItem, from) -> {
                    if (indicatorView != null) {
                        indicatorView.setCurrentPosition(((from % count) + count) % count);
                    }
                });
            }else{
                indicatorView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(indicatorView, View.INVISIBLE);
            }
        }
        ConstraintLayout layout = itemView.findViewById(R.id.layout_content);
        // Only the row at position 0 gets the banner background and the optional skin image. Later
        // rows get a plain white background and a hidden skin.
        if (pos > 0) {
            layout.setBackgroundColor(Color.WHITE);
            ivSkin.setVisibility(View.INVISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.social_shape_baner_all_bg);
            // The skin path is a static field on the main fragment. If it is empty or null the
            // skin stays hidden; otherwise Glide loads it and the view is made visible.
            if(TextUtils.isEmpty(SocialMainFragment.downBgPath)) {
                ivSkin.setVisibility(View.INVISIBLE);
            }else{
                GlideManager.get(ivSkin.getContext()).load(SocialMainFragment.downBgPath).into(ivSkin);
                ivSkin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onItemChildClick(View childView, int pos) {
        if(socialItemClickListener != null) {
            // pos is the inner adapter position. Taking it modulo count maps a looped position
            // back to a slide index; for example, inner position 7 with 3 slides reports slide 1.
            socialItemClickListener.onItemChildChildClick(childView, getAdapterPosition(), pos % count);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(socialItemClickListener != null){
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
