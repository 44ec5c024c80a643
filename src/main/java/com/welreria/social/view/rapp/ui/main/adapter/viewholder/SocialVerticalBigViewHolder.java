/*
 * Shows one large image with an optional title and author for an area information entry. Only the
 * first element of the entry's item array is used. A tap on the row is reported as a child-child
 * click with inner index 0, matching that single shown item.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialVerticalBigViewHolder extends SocialBaseViewHolder<SocialAreaInformationSubData> {
    private SocialItemClickListener socialItemClickListener;
    private ImageView mImgIv;
    private TextView mTitleTv;
    private TextView mAuthorTv;

    public SocialVerticalBigViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_big_img_widget, parent, false));

        // Registered once in the constructor; getAdapterPosition is read at click time, so it
        // reflects the row's current position.
        itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null) {
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });
        mImgIv = itemView.findViewById(R.id.iv_big_img);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mAuthorTv = itemView.findViewById(R.id.tv_author);
    }

    @Override
    public void onBindViewHolder(SocialAreaInformationSubData data, int position) {
        // Expects at least one item; any further items are ignored.
        SocialAreaInformationSubData.Item item = data.getItems()[0];
        loadImage(mImgIv, item.getImgUrl());
        String title = item.getTitle();
        String author = item.getName();
        // An empty or null title or author hides its text view rather than leaving blank space.
        // Both branches set visibility because the view may be recycled from an entry that had the
        // other state.
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTitleTv, View.GONE);
        } else {
            mTitleTv.setText(item.getTitle());
            mTitleTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTitleTv, View.VISIBLE);
        }
        if (TextUtils.isEmpty(author)) {
            mAuthorTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAuthorTv, View.GONE);
        } else {
            mAuthorTv.setText(author);
            mAuthorTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAuthorTv, View.VISIBLE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener clickListener) {
        socialItemClickListener = clickListener;
    }
}
