/*
 * Holder for one image cell in a horizontally scrolling image row. Binding loads the image with
 * square corners and shows the mask view and description only when the item has a title. Only the
 * image view forwards clicks to the listener, not the whole cell.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialHorizontalImgsMoreItemViewHolder extends SocialBaseViewHolder<SocialDiagramViewData.Item> {

    private ImageView mItemIv;
    private View mItemMaskV;
    private TextView mItemDescriptionTv;
    private SocialItemClickListener mClickListener;

    public SocialHorizontalImgsMoreItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_h_imgs_more_item, parent, false));
        // Spacing rects in pixels under three tag keys: 4 dp to the right under the shared
        // decoration key, and 16 dp each under the left and right keys.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, ConvertUtils.dp2px(4), 0));
        itemView.setTag(R.id.social_item_left_decoration_rect, new Rect(ConvertUtils.dp2px(16), 0, 0, 0));
        itemView.setTag(R.id.social_item_right_decoration_rect, new Rect(0, 0, ConvertUtils.dp2px(16), 0));

        mItemIv = itemView.findViewById(R.id.iv_item);
        mItemMaskV = itemView.findViewById(R.id.v_item_mask);
        mItemDescriptionTv = itemView.findViewById(R.id.tv_item_description);

        mItemIv.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The listener is optional; the position is read when the tap happens.
            if (mClickListener != null) {
                mClickListener.onItemChildClick(v, getAdapterPosition());
            }
        });
    }

    @Override
    public void onBindViewHolder(SocialDiagramViewData.Item data, int position) {
        loadImage(mItemIv, data.getImageUrl());

        // The mask and the description share one visibility, so the mask never shows without its
        // text.
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            mItemMaskV.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mItemMaskV, View.GONE);
            mItemDescriptionTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mItemDescriptionTv, View.GONE);
        } else {
            mItemMaskV.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mItemMaskV, View.VISIBLE);
            mItemDescriptionTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mItemDescriptionTv, View.VISIBLE);
            mItemDescriptionTv.setText(title);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Zero radius makes loadImage produce square-cornered images for this cell.
     */
    @Override
    protected int getRadius() {
        return 0;
    }
}
