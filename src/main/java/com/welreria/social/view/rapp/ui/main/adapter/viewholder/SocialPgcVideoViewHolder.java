/*
 * Hosts a video player for one grid item. The constructor finds the player, creates one
 * GSYVideoOptionBuilder that is reused for every binding, and registers this holder for taps on
 * the player. Each onBindViewHolder reconfigures that builder with the item's video URL and the
 * bound position and applies it to the player. It then sets the cover image and the total-time
 * text and hides the back button. Taps are forwarded with the current adapter position to the
 * listener set by the adapter.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.widget.video.SocialPgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class SocialPgcVideoViewHolder extends SocialBaseViewHolder<SocialSquaredGroupData> implements View.OnClickListener {

    private SocialPgcVideoPlayer gsyVideoPlayer;
    /**
     * A single builder lives as long as the holder. Each bind runs the full option chain again
     * before build, so every option set there is overwritten for the new item rather than carried
     * over from the previous one.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private SocialItemClickListener socialItemClickListener;

    public SocialPgcVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_widget_pgc_video, parent, false));
        gsyVideoPlayer = itemView.findViewById(R.id.gsy_video);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoPlayer.setOnClickListener(this);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * The builder is built into the player on every bind, so the URL, play tag "tag_pgc" and play
     * position on the player always match the item now shown.
     */
    @Override
    public void onBindViewHolder(SocialSquaredGroupData data, int position) {
        // 初始化 GSYVideoOptionBuilder
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(data.getVideoUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag("tag_pgc")
                .setPlayPosition(position)
                .setShowFullAnimation(false)
                .setReleaseWhenLossAudio(true)
                .build(gsyVideoPlayer);
        // Both the cover image URL and the video URL are handed to the player's cover loader.
        gsyVideoPlayer.loadCoverImage(data.getVideoImageUrl(), data.getVideoUrl());
        gsyVideoPlayer.setTvTotalTime(data.getVideoDuration());
        // The back button is hidden again on every bind, so a recycled player never shows it in
        // the list.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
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
