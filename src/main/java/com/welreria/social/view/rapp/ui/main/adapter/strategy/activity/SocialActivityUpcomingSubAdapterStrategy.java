/*
 * Adapter strategy that builds a SocialActivityUpcomingSubViewHolder for every view type. It
 * passes along the int type fixed at construction, so all holders from one strategy share that
 * value.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy.activity;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityUpcomingSubViewHolder;

public class SocialActivityUpcomingSubAdapterStrategy extends SocialBaseAdapterStrategy {

    /**
     * The constructor always overwrites the initializer value 0.
     */
    private int type = 0;

    public SocialActivityUpcomingSubAdapterStrategy(int type) {
        this.type = type;
    }

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialActivityUpcomingSubViewHolder(parent, type);
    }
}
