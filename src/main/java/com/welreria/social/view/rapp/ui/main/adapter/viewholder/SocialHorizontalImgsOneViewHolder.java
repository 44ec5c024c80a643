/*
 * Binds a feed row holding a single image with its mask and description: the constructor finds the
 * three views and wires the image tap, and each bind fills them from the first entry of the row's
 * sub list through bindItemData.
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

public class SocialHorizontalImgsOneViewHolder extends SocialHorizontalImgsBaseViewHolder {

    private ImageView mOneIv;
    private View mOneMaskV;
    private TextView mOneDescriptionTv;

    public SocialHorizontalImgsOneViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_h_imgs_one, parent, false));

        mOneIv = itemView.findViewById(R.id.iv_one);
        mOneMaskV = itemView.findViewById(R.id.v_one_mask);
        mOneDescriptionTv = itemView.findViewById(R.id.tv_one_description);

        // 设置点击事件
        mOneIv.setOnClickListener(v -> {
            // A tap reports child index 0 together with this row's adapter position; nothing is
            // sent while no click listener is set.
            VdsAgent.lambdaOnClick(v);
            if(mClickListener != null) {
                mClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
            }
        });
    }

    @Override
    public void onBindViewHolder(SocialDiagramViewData data, int position) {
        super.onBindViewHolder(data, position);
        // The sub list must hold at least one entry, because get(0) on an empty list throws
        // IndexOutOfBoundsException; any further entries are ignored.
        bindItemData(data.getSubList().get(0), mOneIv, mOneMaskV, mOneDescriptionTv);
    }
}
