/*
 * Shows one live-room card. The constructor inflates the layout and caches the banner and
 * start-time views. It routes taps on both the whole card and the banner to this holder.
 * onBindViewHolder fills the banner image and a labelled start time. onClick passes the tapped
 * view and the holder's current adapter position to the listener that the adapter installs through
 * setSocialItemClickListener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialLiveRoomViewData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialLiveRoomViewHolder extends SocialBaseViewHolder<SocialLiveRoomViewData> implements View.OnClickListener {
    private final ImageView ivLiveRoomBanner;
    private final TextView tvLiveStartTime;
    private SocialItemClickListener socialItemClickListener;

    public SocialLiveRoomViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_live_room_sub_widget, parent, false));
        // An empty Rect is stored under the social_item_live_room tag id once, at creation, so it
        // is already present before the first binding and stays attached across recycling.
        itemView.setTag(R.id.social_item_live_room, new Rect(0, 0, 0, 0));
        itemView.setOnClickListener(this);
        ivLiveRoomBanner =itemView.findViewById(R.id.iv_live_room_banner);
        tvLiveStartTime =itemView.findViewById(R.id.tv_live_start_time);

        ivLiveRoomBanner.setOnClickListener(this);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that arrive before a listener is set are dropped. getAdapterPosition is read at
        // click time, so it reflects the row's current place even if the list changed after
        // binding.
        if (socialItemClickListener != null){
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindViewHolder(SocialLiveRoomViewData data, int position) {
        loadImage(ivLiveRoomBanner, data.getLiveRoomPicUrl());

        // The raw start time and the pattern "yyyy-MM-dd HH:mm:ss" go to
        // SocialDateUtils.parseYerDateTime, and the string it returns fills the %s after the fixed
        // label.
        tvLiveStartTime.setText(String.format("直播时间 : %s", SocialDateUtils.parseYerDateTime(data.getLiveStartTime(), "yyyy-MM-dd HH:mm:ss")));
    }
}
