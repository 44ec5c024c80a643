/*
 * Binds a card entry to a list row: the name text, a checked or unchecked icon chosen from the
 * entry's selected flag, and a center-cropped background image loaded through GlideManager. Views
 * missing from the row layout are skipped by null checks. refreshPartial does nothing, so partial
 * refreshes leave the row unchanged.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCardInfoData;

public class SocialCardListItemDelegate extends ItemViewDelegate<SocialCardInfoData> {

    public SocialCardListItemDelegate() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_item_card_list_item_layout;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCardInfoData cardInfo) {
        TextView nameTV = holder.getView(R.id.tv_name);
        if (null != nameTV) {
            nameTV.setText(cardInfo.getName());
        }

        ImageView checkIV = holder.getView(R.id.iv_check);
        if (null != checkIV) {
            // A null selected flag is treated as unselected, so the Boolean is not unboxed when it
            // is null.
            if (null != cardInfo.getSelected() && cardInfo.getSelected()) {
                checkIV.setImageResource(R.drawable.social_personal_info_card_item_check_bg);
            } else {
                checkIV.setImageResource(R.drawable.social_personal_info_card_item_nocheck_bg);
            }
        }

        ImageView bgRl = holder.getView(R.id.rl_bg);
        if (null != bgRl) {
            // A radius of 0 draws the background with square corners.
            setImage(cardInfo.getBackgroundImage(), bgRl, 0);
        }
    }

    @Override
    protected SocialCardInfoData convert(Object item) {
        // Items of any other type are passed to the base class's conversion.
        if (item instanceof SocialCardInfoData) {
            return (SocialCardInfoData) item;
        }
        return super.convert(item);
    }

    public void setImage(String url, ImageView imageView, int radius) {
        if (imageView != null) {
            GlideManager.get(imageView.getContext()).preLoadQuality().setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(radius).load(url).into(imageView);
        }
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCardInfoData item) {

    }
}
