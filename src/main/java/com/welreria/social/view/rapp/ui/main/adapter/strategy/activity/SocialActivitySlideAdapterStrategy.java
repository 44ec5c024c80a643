/*
 * Adapter strategy whose onCreateViewHolder returns a new SocialActivityBannerViewHolder for any
 * view type, so every row in an adapter using it is a banner holder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy.activity;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity.SocialActivityBannerViewHolder;

public class SocialActivitySlideAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialActivityBannerViewHolder(parent);
    }
}
