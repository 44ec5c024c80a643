/*
 * Binds a feed row holding two images side by side, each with its own mask and description. The
 * constructor finds both sets of views and gives each image a tap handler with a fixed child
 * index, 0 for the first slot and 1 for the second. Each bind fills the two slots from the first
 * two entries of the row's sub list, so a child index always matches the entry shown in that slot.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialDiagramViewData;

public class SocialHorizontalImgsTwoViewHolder extends SocialHorizontalImgsBaseViewHolder {

    private ImageView mOneIv;
    private View mOneMaskV;
    private TextView mOneDescriptionTv;
    private ImageView mTwoIv;
    private View mTwoMaskV;
    private TextView mTwoDescriptionTv;

    public SocialHorizontalImgsTwoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_h_imgs_two, parent, false));

        mOneIv = itemView.findViewById(R.id.iv_one);
        mOneMaskV = itemView.findViewById(R.id.v_one_mask);
        mOneDescriptionTv = itemView.findViewById(R.id.tv_one_description);

        // 设置点击事件
        mOneIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if(mClickListener != null) {
                // The first image always reports child index 0, with this row's adapter position;
                // nothing is sent while no click listener is set.
                mClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });

        mTwoIv = itemView.findViewById(R.id.iv_two);
        mTwoMaskV = itemView.findViewById(R.id.v_two_mask);
        mTwoDescriptionTv = itemView.findViewById(R.id.tv_two_description);

        // 设置点击事件
        mTwoIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if(mClickListener != null) {
                // The second image always reports child index 1, which matches the sub-list entry
                // bound to it in onBindViewHolder.
                mClickListener.onItemChildChildClick(v, getAdapterPosition(), 1);
            }
        });
    }

    @Override
    public void onBindViewHolder(SocialDiagramViewData data, int position) {
        super.onBindViewHolder(data, position);
        // The sub list needs at least two entries: with only one, get(1) throws
        // IndexOutOfBoundsException, and entries past the second are never shown.
        bindItemData(data.getSubList().get(0), mOneIv, mOneMaskV, mOneDescriptionTv);
        bindItemData(data.getSubList().get(1), mTwoIv, mTwoMaskV, mTwoDescriptionTv);
    }
}
