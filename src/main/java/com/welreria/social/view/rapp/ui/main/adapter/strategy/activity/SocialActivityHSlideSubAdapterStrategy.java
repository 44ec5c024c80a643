/*
 * Adapter strategy whose onCreateViewHolder returns a new SocialActivityTopicSubViewHolder for any
 * view type, so every row in an adapter using it gets the same holder class.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy.activity;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityTopicSubViewHolder;

public class SocialActivityHSlideSubAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialActivityTopicSubViewHolder(parent);
    }
}
