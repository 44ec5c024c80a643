/*
 * Answers every viewType with a new SocialLiveRoomViewHolder; no id is checked, so the base
 * class's empty-holder fallback is never used.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialLiveRoomViewHolder;

/**
 * 直播间布局
 */

public class SocialLiveRoomAdapterStrategy extends SocialBaseAdapterStrategy {

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialLiveRoomViewHolder(parent);
    }
}
