/*
 * Returns a new SocialSlideSubViewHolder for every viewType, ignoring the id, so the base class's
 * empty holder is never produced.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialSlideSubViewHolder;

public class SocialSlideAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialSlideSubViewHolder(parent);
    }
}
