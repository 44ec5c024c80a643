/*
 * Creates view holders for the recommend page by matching the viewType against sixteen R.id values
 * in one if-else chain. Nine of the holder types are built with the RecycledViewPool passed to the
 * constructor, and seven are built from the parent alone. Any unmatched id falls back to the base
 * class and gets a SocialEmptyViewHolder. The ugc and pgc video ids are also handled by
 * SocialSquaredAdapterStrategy with the same holder classes.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialAdViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialDividedViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalImgsMoreViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalImgsOneViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalImgsTwoViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalSlideInformationViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalSlideViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHorizontalViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialLiveGrupViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialLoadMoreViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialPgcVideoViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSlideViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialTimeLineViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialUgcVideoViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialVerticalInformationViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialVerticalViewHolder;

/**
 * 推荐页资源位
 */

public class SocialRecommendAdapterStrategy extends SocialBaseAdapterStrategy {

    /**
     * The caller's pool, shared by every holder here that takes one: the horizontal, horizontal
     * slide, slide information, vertical information, timeline, image-more, vertical, slide and
     * live room holders.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public SocialRecommendAdapterStrategy(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialBaseViewHolder viewHolder;
        // The chain stops at the first matching id, so if an id were listed twice only its first
        // branch would ever run.
        if (viewType == R.id.social_item_h_group) {
            viewHolder = new SocialHorizontalViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_h_slide_group) {
            viewHolder = new SocialHorizontalSlideViewHolder(parent, recycledViewPool);
        }  else if (viewType == R.id.social_item_h_slide_group_information) {
            viewHolder = new SocialHorizontalSlideInformationViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_v_group_information) {
            viewHolder = new SocialVerticalInformationViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_time_line) {
            viewHolder = new SocialTimeLineViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_ad) {
            // The ad, single-image and two-image holders are built without the pool, unlike the
            // neighbouring branches.
            viewHolder = new SocialAdViewHolder(parent);
        } else if (viewType == R.id.social_item_h_img_one) {
            viewHolder = new SocialHorizontalImgsOneViewHolder(parent);
        } else if (viewType == R.id.social_item_h_img_two) {
            viewHolder = new SocialHorizontalImgsTwoViewHolder(parent);
        } else if (viewType == R.id.social_item_h_img_more) {
            viewHolder = new SocialHorizontalImgsMoreViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_v_group) {
            viewHolder = new SocialVerticalViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_slide) {
            viewHolder = new SocialSlideViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_live_room) {
            // The live room id maps to SocialLiveGrupViewHolder, not to the
            // SocialLiveRoomViewHolder that SocialLiveRoomAdapterStrategy creates.
            viewHolder = new SocialLiveGrupViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_load_more) {
            // Unlike the friends strategy, no top margin is set on this load-more holder.
            viewHolder = new SocialLoadMoreViewHolder(parent);
        } else if (viewType == R.id.social_item_divided) {
            viewHolder = new SocialDividedViewHolder(parent);
        } else if (viewType == R.id.social_item_group_ugc_video) {
            viewHolder = new SocialUgcVideoViewHolder(parent);
        } else if (viewType == R.id.social_item_group_pgc_video) {
            viewHolder = new SocialPgcVideoViewHolder(parent);
        } else {
            // Any id not listed above, including ids only other strategies handle, gets the empty
            // holder.
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
