/*
 * Adapter strategy for the activity home list that maps each known layout-id view type to its
 * holder and hands every holder it builds the RecycledViewPool given at construction. The upcoming
 * and history rows share one holder class, told apart by an int argument. Any view type not
 * matched here falls back to the base strategy's onCreateViewHolder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityAddressViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityHistoryEmptyViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivitySlideViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityTopicEmptyViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityTopicViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityUpcomingViewHolder;

public class SocialActivityHomeAdapterStrategy extends SocialBaseAdapterStrategy {

    /**
     * The same instance is passed unchanged to each holder this strategy creates, so all of them
     * share one pool.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public SocialActivityHomeAdapterStrategy(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are R.id resource ids, not small indices. They are compared in a chain, and
        // the first match wins.
        if (viewType == R.id.social_item_activity_slide) {
            return new SocialActivitySlideViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_activity_address) {
            return new SocialActivityAddressViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_activity_topic) {
            return new SocialActivityTopicViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_activity_upcoming) {
            // Upcoming and history rows use the same holder class and differ only in the last
            // argument: 0 for social_item_activity_upcoming and 1 for
            // social_item_activity_history.
            return new SocialActivityUpcomingViewHolder(parent, recycledViewPool, 0);
        } else if (viewType == R.id.social_item_activity_history) {
            return new SocialActivityUpcomingViewHolder(parent, recycledViewPool, 1);
        } else if (viewType == R.id.social_item_activity_history_empty) {
            return new SocialActivityHistoryEmptyViewHolder(parent, recycledViewPool);
        } else if (viewType == R.id.social_item_activity_topic_empty) {
            return new SocialActivityTopicEmptyViewHolder(parent, recycledViewPool);
        }
        // Any id not listed above is left to the base class to handle.
        return super.onCreateViewHolder(parent, viewType);
    }
}
