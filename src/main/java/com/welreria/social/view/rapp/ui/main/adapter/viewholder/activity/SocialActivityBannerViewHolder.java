/*
 * Shows one banner slide: an image loaded through the base holder's blur loader and a title that
 * appears only when the slide has a name. The views are found once in the constructor and reused
 * for every bind. Only the image is clickable. Its click is forwarded to the listener with the
 * adapter position, and the slide data stored on the image lets the receiver tell which slide was
 * tapped.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivitySlideData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.viewholder.SocialBaseViewHolder;
import com.welreria.social.view.widget.SociaBannerImageView;

public class SocialActivityBannerViewHolder extends SocialBaseViewHolder<SocialActivitySlideData> implements View.OnClickListener {

    private final SociaBannerImageView ivActivityNanner;
    private final TextView tvActivityTitle;
    private SocialItemClickListener socialItemClickListener;

    public SocialActivityBannerViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_list_banner, parent, false));
        ivActivityNanner = itemView.findViewById(R.id.iv_activity_banner);
        ivActivityNanner.setOnClickListener(this);
        tvActivityTitle = itemView.findViewById(R.id.tv_activity_title);
    }

    @Override
    public void onBindViewHolder(SocialActivitySlideData data, int pos) {
        loadBlurImage(ivActivityNanner, data.getBannerImage());
        // A keyed tag is used so it does not replace the view's plain tag. The receiver must read
        // it back with this same id.
        ivActivityNanner.setTag(R.id.social_item_banner_view, data);
        // Both branches set visibility because a recycled holder may still show the previous
        // slide's title. An empty or null name hides it with GONE, and the second call reports
        // each change to the analytics agent.
        if (!TextUtils.isEmpty(data.getBannerName())){
            tvActivityTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvActivityTitle, View.VISIBLE);
            tvActivityTitle.setText(data.getBannerName());
        }else{
            tvActivityTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvActivityTitle, View.GONE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener set the tap is ignored.
        if(socialItemClickListener != null){
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
