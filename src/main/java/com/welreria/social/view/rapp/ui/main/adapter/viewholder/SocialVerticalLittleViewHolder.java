/*
 * Shows up to two small-image items side by side in a single row, taken from a
 * SocialAreaInformationSubData. The left slot always shows items[0], and the right slot shows
 * items[1] or is hidden when there is only one item. Items past index 1 are never shown. The
 * image, title and author views of each side report taps as onItemChildChildClick with this row's
 * adapter position, plus 0 for the left side or 1 for the right side. Binding needs at least one
 * item, because an empty array fails on index 0.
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

/**
 * 小图片列表
 */

public class SocialVerticalLittleViewHolder extends SocialBaseViewHolder<SocialAreaInformationSubData>{
    /**
     * Null until setSocialItemClickListener is called, and each tap handler checks it before
     * reporting.
     */
    private SocialItemClickListener socialItemClickListener;
    private ImageView mLeftImgIv;
    private TextView mLeftTitleTv;
    private TextView mLeftAuthorTv;
    private ImageView mRightImgIv;
    private TextView mRightTitleTv;
    private TextView mRightAuthorTv;
    public SocialVerticalLittleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_small_img_widget, parent, false));

        mLeftImgIv = itemView.findViewById(R.id.iv_left_img);
        mLeftTitleTv = itemView.findViewById(R.id.tv_title_left);
        mLeftAuthorTv = itemView.findViewById(R.id.tv_author_left);
        // The image, title and author on the left all report side 0, so the listener cannot tell
        // which of the three was tapped, only that it was the left side.
        mLeftImgIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                // The adapter position is read when the tap happens, so it follows the row after
                // any list change.
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });
        mLeftTitleTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });
        mLeftAuthorTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });
        mRightImgIv = itemView.findViewById(R.id.iv_right_img);
        mRightTitleTv = itemView.findViewById(R.id.tv_title_right);
        mRightAuthorTv = itemView.findViewById(R.id.tv_author_right);

        // The right-side views report side 1 and in every other way match the left-side handlers.
        mRightImgIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 1);
            }
        });
        mRightTitleTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 1);
            }
        });
        mRightAuthorTv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (socialItemClickListener != null){
                socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 1);
            }
        });
    }

    @Override
    public void onBindViewHolder(SocialAreaInformationSubData data, int position) {

        // items[0] is always bound; an empty items array throws ArrayIndexOutOfBoundsException
        // here.
        bindData(data.getItems()[0], mLeftImgIv, mLeftTitleTv, mLeftAuthorTv);
        if (data.getItems().length == 1){
            // INVISIBLE hides the right column but keeps its space in the layout, unlike GONE.
            mRightImgIv.setVisibility(View.INVISIBLE);
            mRightTitleTv.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mRightTitleTv, View.INVISIBLE);
            mRightAuthorTv.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mRightAuthorTv, View.INVISIBLE);
        }else{
            // A recycled holder may have hidden these views in an earlier one-item bind, so they
            // are shown again before item 1 is bound.
            mRightImgIv.setVisibility(View.VISIBLE);
            mRightTitleTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRightTitleTv, View.VISIBLE);
            mRightAuthorTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRightAuthorTv, View.VISIBLE);
            bindData(data.getItems()[1], mRightImgIv, mRightTitleTv, mRightAuthorTv);
        }
    }

    /**
     * Binds one item into one column: the image is loaded through the base class, the title is
     * always set, and the author is shown only when present.
     */
    private void bindData(SocialAreaInformationSubData.Item item, ImageView mImgIv,
                          TextView mTitleTv, TextView mAuthorTv) {

        loadImage(mImgIv, item.getImgUrl());
        mTitleTv.setText(item.getTitle());
        String author = item.getName();
        // An empty or null author hides the view and leaves its old text in place, which is not
        // visible.
        if (TextUtils.isEmpty(author)){
            mAuthorTv.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mAuthorTv, View.INVISIBLE);
        }else{
            mAuthorTv.setText(author);
            mAuthorTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAuthorTv, View.VISIBLE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        // Replaces any earlier listener, and all six tap handlers read it at the time of the tap.
        this.socialItemClickListener = listener;
    }
}
