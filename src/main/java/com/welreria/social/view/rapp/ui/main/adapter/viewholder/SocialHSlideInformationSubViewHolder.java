/*
 * Holder for one card in a horizontal strip: it shows a title, a description and a background
 * image, and makes the whole card clickable. Clicks go to the listener the adapter set, together
 * with the card view and its current adapter position.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialHSlideInformationSubData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialHSlideInformationSubViewHolder extends SocialBaseViewHolder<SocialHSlideInformationSubData> implements View.OnClickListener {

    private SocialItemClickListener socialItemClickListener;

    private ImageView mBgIv;
    private TextView mTitleTv;
    private TextView mDescriptionTv;

    public SocialHSlideInformationSubViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_recommend_h_slide_information_widget, parent, false));
        // 8 dp in pixels (24 px at density 3.0), stored as a right-side spacing rect under the
        // decoration tag key.
        int itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getContext().getResources().getDisplayMetrics());
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, itemSpace, 0));

        itemView.setOnClickListener(this);

        mBgIv = itemView.findViewById(R.id.iv_bg);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mDescriptionTv = itemView.findViewById(R.id.tv_description);

    }

    @Override
    public void onBindViewHolder(SocialHSlideInformationSubData data, int position) {
        mTitleTv.setText(data.getTitle());
        mDescriptionTv.setText(data.getDescription());
        // Goes through the base loader, so corners are rounded by 3 dp and an empty url shows the
        // placeholder image.
        loadImage(mBgIv, data.getImgUrl());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {
        this.socialItemClickListener = mClickListener;
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener may be unset; the position is read at click time, so it reflects any move
        // since the last bind.
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
