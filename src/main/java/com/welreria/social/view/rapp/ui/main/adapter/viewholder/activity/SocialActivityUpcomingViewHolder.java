/*
 * Shows one section of activities: an optional title, an optional "all" link, and a nested
 * vertical RecyclerView of activity rows. The type chosen at construction picks the upcoming list
 * (0) or the history list. The same type is passed to the sub-adapter's strategy so the rows hide
 * or show their address to match. The holder registers itself as the nested adapter's click
 * listener and relays clicks upward one level deeper, putting its own adapter position in front of
 * the child positions.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityHomeData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.activity.SocialActivityUpcomingSubAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;

/**
 * Implements SocialItemClickListener so it can receive clicks from the nested adapter and forward
 * them.
 */
public class SocialActivityUpcomingViewHolder extends SocialBaseViewHolder<SocialActivityHomeData> implements SocialItemClickListener, View.OnClickListener {
    private SocialItemClickListener socialItemClickListener;
    private final SocialSocialAdapter socialSocialAdapter;
    private final TextView title;
    private final TextView tvAll;
    private final RecyclerView rvSub;
    private int type = 0;

    public SocialActivityUpcomingViewHolder(@NonNull ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool, int type) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_start_widget, parent, false));
        this.type = type;
        title = itemView.findViewById(R.id.title);
        tvAll = itemView.findViewById(R.id.tv_all);
        rvSub = itemView.findViewById(R.id.rv_sub_upcoming);
        // Passing the same type keeps the sub rows consistent with the section's list choice.
        socialSocialAdapter = new SocialSocialAdapter(new SocialActivityUpcomingSubAdapterStrategy(type));
        socialSocialAdapter.setHasStableIds(true);
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        // With nested scrolling off, the inner list does not scroll on its own; the outer list
        // handles scrolling.
        rvSub.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindViewHolder(SocialActivityHomeData data, int position) {
        // Re-registered on each bind so the nested adapter always reports to this holder.
        socialSocialAdapter.setSocialItemClickListener(this);
        if (type == 0){
            // Any type other than 0 binds the history list.
            socialSocialAdapter.setData(data.getSocialUpcomingDataList());
        }else {
            socialSocialAdapter.setData(data.getSocialHistoryDataList());
        }
        // A full refresh, because the whole list is replaced instead of updated item by item.
        socialSocialAdapter.notifyDataSetChanged();
        // An empty or null title hides the header entirely.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(title, View.GONE);
        }else {
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            title.setText(data.getTitle());
        }
        if (data.isShowAllText()){
            tvAll.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAll, View.VISIBLE);
            // The section data rides on the link view so the outer listener can tell which
            // section's "all" was tapped.
            tvAll.setTag(data);
            tvAll.setOnClickListener(this);
        }else {
            tvAll.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAll, View.GONE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener l) {
        this.socialItemClickListener = l;
    }

    @Override
    public void onItemChildClick(View child, int position) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildChildClick(child, getAdapterPosition(), position);
        }
    }

    @Override
    public void onItemChildChildClick(View v, int childPosition, int position) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildChildChildClick(v, getAdapterPosition(), childPosition, position);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
