/*
 * Shows a looping user video in a list row through a SocialUgcVideoPlayer configured with the
 * GSYVideoPlayer option builder. Taps on the row are reported to the adapter's listener. Each
 * holder creates one builder instance and reconfigures it on every bind.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.widget.video.SocialUgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class SocialUgcVideoViewHolder extends SocialBaseViewHolder<SocialSquaredGroupData> implements View.OnClickListener {
    private SocialItemClickListener socialItemClickListener;
    private SocialUgcVideoPlayer gsyVideoPlayer;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Context mContext;

    public SocialUgcVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_widget_ugc_video, parent, false));
        gsyVideoPlayer = itemView.findViewById(R.id.gsy_video);
        itemView.setOnClickListener(this);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        mContext = parent.getContext();
    }

    /**
     * Each bind rebuilds the options onto the same player: touch gestures and auto rotation off,
     * caching while playing, looping, and release on audio focus loss. The play tag and the bound
     * position are passed to the player library to identify this row.
     */
    @Override
    public void onBindViewHolder(SocialSquaredGroupData data, int position) {
        //UGC视频播放
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(data.getVideoUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("tag_ugc")
                .setPlayPosition(position)
                .setLooping(true)
                .setShowFullAnimation(false)
                .setReleaseWhenLossAudio(true)
                .build(gsyVideoPlayer);
        // The cover is loaded separately after build, from the image URL with the video URL passed
        // alongside.
        gsyVideoPlayer.loadCoverImage(data.getVideoImageUrl(),data.getVideoUrl());//设置封面
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps anywhere on the row are forwarded with the current adapter position; nothing
        // happens without a listener.
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());//回传点击事件
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener clickListener) {
        socialItemClickListener = clickListener;
    }
}
