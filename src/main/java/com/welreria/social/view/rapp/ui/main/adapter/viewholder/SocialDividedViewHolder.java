/*
 * Divider row holder: it inflates social_item_divided without attaching it to the parent, since
 * RecyclerView attaches item views itself. It binds nothing because the row takes no data, and it
 * ignores the click listener passed in.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialDividedData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialDividedViewHolder extends SocialBaseViewHolder<SocialDividedData> {


    public SocialDividedViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_divided, parent, false));
    }

    @Override
    public void onBindViewHolder(SocialDividedData data, int position) {

    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {

    }
}
