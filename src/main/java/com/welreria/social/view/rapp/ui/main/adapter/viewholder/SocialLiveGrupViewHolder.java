/*
 * Shows a vertical nested list of live-room entries whose holders come from
 * SocialLiveRoomAdapterStrategy. The constructor tags the row's root with a zero Rect and gives
 * the nested list the shared pool, a SocialRecommendItemDecoration, the adapter and a vertical
 * layout manager. Each bind makes this holder the adapter's click listener, replaces the list with
 * the row's live-room data and refreshes it. Child clicks are forwarded to the outer listener with
 * both the row position and the child position.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialRecommendItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialLiveRoomAdapterStrategy;

public class SocialLiveGrupViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener {
    private SocialItemClickListener socialItemClickListener;
    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;

    public SocialLiveGrupViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_live_room_widget, parent, false));
        // The root carries a Rect of all zero insets under the social_item_decoration_rect tag
        // key, for any code that reads that key.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, 0, 0));
        rvSub = itemView.findViewById(R.id.rv_sub);
        rvSub.setRecycledViewPool(recycledViewPool);
        rvSub.addItemDecoration(new SocialRecommendItemDecoration());
        socialSocialAdapter = new SocialSocialAdapter(new SocialLiveRoomAdapterStrategy());
        rvSub.setAdapter(socialSocialAdapter);
        // VERTICAL stacks the live-room entries one above another, unlike the horizontal strips in
        // the other rows.
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position) {
        // The click target is set again on every bind, so child clicks always arrive at this
        // holder.
        socialSocialAdapter.setSocialItemClickListener(this);
        socialSocialAdapter.setData(data.getSocialLiveRoomDataList());
        // The whole nested list is redrawn after its data is replaced.
        socialSocialAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * 子项点击事件回调，跳转用
     *
     * @param view
     * @param childsPosition
     */
    @Override
    public void onItemChildClick(View view, int childsPosition) {
        if (null != socialItemClickListener) {
            // For example, a tap on the second entry in row 3 sends (view, 3, 1); nothing is sent
            // while no outer listener is set.
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), childsPosition);
        }
    }
}
