/*
 * Placeholder row holder for the social_item_empty_widget layout. It accepts any ISocialSocialData
 * and inflates without attaching to the parent. Its bind and listener methods do nothing, so the
 * row shows only what the layout defines.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialEmptyViewHolder extends SocialBaseViewHolder<ISocialSocialData> {


    public SocialEmptyViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_empty_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(ISocialSocialData data, int position) {

    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {

    }

}
