/*
 * Creates view holders for the square page: six view type ids map to group, one-image, two-image,
 * three-image, ugc video and pgc video holders. Each holder is built from the parent alone, with
 * no shared view pool. Ids outside these six fall back to the base class's SocialEmptyViewHolder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialPgcVideoViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSquaredGroupOneImgViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSquaredGroupThreeImgViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSquaredGroupTwoImgViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSquaredGroupViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialUgcVideoViewHolder;

/**
 * 广场页资源位
 */

public class SocialSquaredAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialBaseViewHolder viewHolder;
        if (viewType == R.id.social_item_squared) {
            viewHolder = new SocialSquaredGroupViewHolder(parent);
        } else if (viewType == R.id.social_item_group_one_img) {
            viewHolder = new SocialSquaredGroupOneImgViewHolder(parent);
        } else if (viewType == R.id.social_item_group_two_img) {
            viewHolder = new SocialSquaredGroupTwoImgViewHolder(parent);
        } else if (viewType == R.id.social_item_group_three_img) {
            viewHolder = new SocialSquaredGroupThreeImgViewHolder(parent);
        } else if (viewType == R.id.social_item_group_ugc_video) {
            // The ugc and pgc video ids map to the same holder classes the recommend strategy
            // uses, so these items are built the same way on both pages.
            viewHolder = new SocialUgcVideoViewHolder(parent);
        } else if (viewType == R.id.social_item_group_pgc_video) {
            viewHolder = new SocialPgcVideoViewHolder(parent);
        } else {
            // For example, a recommend-only id such as the ad item gets the empty holder here.
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
