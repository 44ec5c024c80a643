/*
 * Creates view holders for the friends list: friend items get a SocialFriendsViewHolder built on
 * the friends widget layout and the shared view pool, load-more items get a holder with a top
 * margin, and any other id falls back to the base class's empty holder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialFriendsViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialLoadMoreViewHolder;

/**
 * 好友列表
 */

public class SocialFriendsAdapterStrategy extends SocialBaseAdapterStrategy {

    /**
     * Supplied by the caller and handed to every friends holder this strategy creates, so all of
     * them share one pool.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public SocialFriendsAdapterStrategy(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SocialBaseViewHolder viewHolder;
        if (viewType == R.id.social_item_friends) {
            viewHolder = new SocialFriendsViewHolder(parent, R.layout.social_item_friends_widget, recycledViewPool);
        }  else if (viewType == R.id.social_item_load_more) {
            // The top margin of 24 is set right after the holder is built, before it is returned;
            // the recommend strategy creates the same holder type without setting it.
            viewHolder = new SocialLoadMoreViewHolder(parent);
            ((SocialLoadMoreViewHolder) viewHolder).setMarginTop(24);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }
}
