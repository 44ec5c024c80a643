/*
 * Shows a single image for a squared-group item. Taps on that image are forwarded, with the
 * holder's current adapter position, to the listener the adapter sets.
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

public class SocialSquaredGroupOneImgViewHolder extends SocialBaseViewHolder<SocialSquaredGroupData> implements View.OnClickListener {
    private final ImageView imageView;
    private SocialItemClickListener socialItemClickListener;

    public SocialSquaredGroupOneImgViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_group_one_image, parent, false));
        imageView = itemView.findViewById(R.id.iv_image);

        // Only the image listens for taps. Taps elsewhere on the row are not forwarded.
        imageView.setOnClickListener(this);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onBindViewHolder(SocialSquaredGroupData data, int position) {
        // The image path comes from the bound item and is loaded with loadImage, which is
        // inherited from SocialBaseViewHolder.
        loadImage(imageView, data.getImagePath());
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener the tap is ignored. The position is read at click time, so it stays
        // correct after rows above are inserted or removed.
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
