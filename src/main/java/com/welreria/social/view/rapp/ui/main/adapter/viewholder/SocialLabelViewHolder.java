/*
 * Shows a single text label per row: each bind copies SocialLabelData's label into the TextView,
 * and setSocialItemClickListener ignores its argument, so the row keeps no click listener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialLabelData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialLabelViewHolder extends SocialBaseViewHolder<SocialLabelData> {

    private final TextView tvActivityLabel;

    public SocialLabelViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_label_widget, parent, false));
        tvActivityLabel = itemView.findViewById(R.id.tv_activity_label);
    }
    @Override
    public void onBindViewHolder(SocialLabelData data, int position) {
        // The text is replaced on every bind, so a recycled holder never keeps the previous row's
        // label.
        tvActivityLabel.setText(data.getLabel());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {

    }
}
