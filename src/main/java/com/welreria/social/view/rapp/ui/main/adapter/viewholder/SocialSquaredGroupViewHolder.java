/*
 * Shows one image of a squared group in a list row and reports taps on it. The constructor
 * inflates the row layout and registers the holder as the image's click listener. onBindViewHolder
 * loads the image path from the data. onClick forwards a tap, with the current adapter position,
 * to the listener the adapter set through setSocialItemClickListener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialSquaredGroupViewHolder extends SocialBaseViewHolder<SocialSquaredGroupData> implements View.OnClickListener {

    private final ImageView imageView;
    private SocialItemClickListener socialItemClickListener;

    public SocialSquaredGroupViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.social_item_friends_sub_squared_widget,
                parent, false));
        imageView = itemView.findViewById(R.id.iv_sub_squared);
        // The click listener is attached to the image view, not to itemView.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SocialSquaredGroupData data, int position) {
        loadImage(imageView, data.getImagePath());
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The VdsAgent and NBSActionInstrumentation calls bracket the handler, and the exit call
        // runs even when no listener is set.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener clickListener) {
        socialItemClickListener = clickListener;
    }
}
