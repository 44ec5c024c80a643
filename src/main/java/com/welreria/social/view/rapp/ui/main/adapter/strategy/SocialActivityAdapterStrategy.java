/*
 * Creates view holders for the activity page: four view type ids each map to their own holder
 * class, and any other id goes to the base class, which returns a SocialEmptyViewHolder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialActivityEmptyViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialActivityPastViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialActivityViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialLabelViewHolder;

/**
 * 活动首页推送资源位
 */

public class SocialActivityAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialBaseViewHolder viewHolder;
        // The viewType values are compared with R.id resource ids, so the adapter must report
        // these same ids as item view types for a branch to match.
        if (viewType == R.id.social_item_activity) {
            viewHolder = new SocialActivityViewHolder(parent);
        } else if (viewType == R.id.social_item_activity_past) {
            viewHolder = new SocialActivityPastViewHolder(parent);
        }  else if (viewType == R.id.social_item_activity_empty) {
            viewHolder = new SocialActivityEmptyViewHolder(parent);
        }  else if (viewType == R.id.social_item_label) {
            viewHolder = new SocialLabelViewHolder(parent);
        } else {
            // Unknown ids do not fail; they fall back to the empty holder from
            // SocialBaseAdapterStrategy.
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
