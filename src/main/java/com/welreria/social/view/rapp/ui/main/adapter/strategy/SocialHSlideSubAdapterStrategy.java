/*
 * Returns a new SocialHSlideSubViewHolder for every viewType, ignoring the id, so the empty
 * fallback from the base class is never reached.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHSlideSubViewHolder;

public class SocialHSlideSubAdapterStrategy extends SocialBaseAdapterStrategy {
    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialHSlideSubViewHolder(parent);
    }
}
