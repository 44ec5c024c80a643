/*
 * Creates a SocialFriendsViewHolder on the friends widget layout with the caller's
 * RecycledViewPool for every viewType, the same holder the friends strategy builds for its friend
 * id.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialFriendsViewHolder;

public class SocialVSubAdapterStrategy extends SocialBaseAdapterStrategy {

    /**
     * Kept from construction and passed to each holder created, so all of them share one pool.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public SocialVSubAdapterStrategy(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not checked, so the base class's empty-holder fallback is never reached.
        return new SocialFriendsViewHolder(parent, R.layout.social_item_friends_widget, recycledViewPool);
    }

}
