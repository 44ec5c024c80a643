/*
 * Creates a SocialHSubViewHolder for any viewType; because the id is not checked, the base class's
 * empty holder is never returned.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialHSubViewHolder;

/**
 * 横向子布局
 */

public class SocialHSubAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialHSubViewHolder(parent);
    }
}
