/*
 * Topic section row with a title, a show-all link and a horizontally paging strip of activity
 * cards. The inner RecyclerView, its three spacing decorations, a stable-id adapter, a horizontal
 * layout manager and a snap helper are all built once in the constructor, using the pool passed in
 * by the parent. Each bind only swaps in the new card list and refreshes it. Card taps reach
 * onItemChildClick and are sent upward as a two-level event with the row position and the card
 * position. The show-all link is sent up as a one-level click, with the home data as its tag.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemLeftDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemRightDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.activity.SocialActivityHSlideSubAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

public class SocialActivityTopicViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener, View.OnClickListener {

    private final TextView title;
    private final TextView tvAll;
    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;
    private SocialItemClickListener socialItemClickListener;

    public SocialActivityTopicViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_topic_widget, parent, false));
        title = itemView.findViewById(R.id.title);
        tvAll = itemView.findViewById(R.id.tv_all);
        rvSub = itemView.findViewById(R.id.rv_sub_activity);
        // Using the pool passed in by the parent lets card holders be reused across several topic
        // rows instead of each strip inflating its own.
        rvSub.setRecycledViewPool(recycledViewPool);
        rvSub.addItemDecoration(new SocialHSlideItemLeftDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemRightDecoration());
        socialSocialAdapter = new SocialSocialAdapter(new SocialActivityHSlideSubAdapterStrategy());
        // Stable ids have to be enabled before the adapter is attached, because RecyclerView
        // throws if this setting changes once the adapter has observers.
        socialSocialAdapter.setHasStableIds(true);
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(),
                SocialLinearLayoutManager.HORIZONTAL,false));
        // The snap helper settles each fling on a single card. Turning off nested scrolling keeps
        // the strip from dispatching its scrolls to an enclosing scrolling parent.
        new PagerSnapHelper().attachToRecyclerView(rvSub);
        rvSub.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int pos) {
        // The listener and data are set on every bind, and notifyDataSetChanged redraws all cards
        // because the whole list is replaced.
        socialSocialAdapter.setSocialItemClickListener(this);
        socialSocialAdapter.setData(data.getSocialHSlideDataList());
        socialSocialAdapter.notifyDataSetChanged();
        // An empty or null title hides the header with GONE, freeing its space.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(title, View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            title.setText(data.getTitle());
        }

        // The show-all link appears only when the strip has at least one card. The home data goes
        // into its tag so the click receiver knows which section was chosen.
        if(data.getSocialHSlideDataList() != null && data.getSocialHSlideDataList().size() > 0){
            tvAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAll, View.VISIBLE);
            tvAll.setTag(data);
            tvAll.setOnClickListener(this);
        }else{
            tvAll.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAll, View.GONE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }


    @Override
    public void onItemChildClick(View childView, int pos) {
        if(socialItemClickListener != null){
            // pos is the card's position in the inner adapter and is passed on unchanged, unlike
            // the slide row, which folds it by its slide count.
            socialItemClickListener.onItemChildChildClick(childView, getAdapterPosition(), pos);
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
