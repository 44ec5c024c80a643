/*
 * Picks between a big and a little vertical information holder by viewType; any other id returns
 * null rather than the base class's empty holder.
 */
package com.welreria.social.view.rapp.ui.main.adapter.strategy;

import android.view.ViewGroup;

import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialVerticalBigViewHolder;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialVerticalLittleViewHolder;

public class SocialVInformationSubAdapterStrategy extends SocialBaseAdapterStrategy {

    private SocialItemClickListener socialItemClickListener;

    @Override
    public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each id check returns at once, so at most one holder is created per call.
        if (viewType == R.id.social_item_v_group_information_big) {
            return new SocialVerticalBigViewHolder(parent);
        }
        if (viewType == R.id.social_item_v_group_information_little) {
            return new SocialVerticalLittleViewHolder(parent);
        }
        // The caller receives null for every id other than the big and little ones.
        return null ;
    }
}
