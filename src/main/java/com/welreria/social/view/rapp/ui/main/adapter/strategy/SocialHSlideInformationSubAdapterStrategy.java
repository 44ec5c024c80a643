/*
 * Returns a new SocialHSlideInformationSubViewHolder for any viewType without looking at the id,
 * so the empty-holder fallback of the base class is never used here.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHSlideInformationSubViewHolder;

public class SocialHSlideInformationSubAdapterStrategy extends SocialBaseAdapterStrategy {
    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialHSlideInformationSubViewHolder(parent);
    }
}
