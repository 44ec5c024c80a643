/*
 * Renders list rows of up to two news items side by side, each with an image and a title, with the
 * author lines hidden. Click listeners are attached once per view holder, and every bind stores
 * the shown item as a tag on the clickable views, so the activity's listener finds the item
 * without looking up positions. Rows get 16dp side margins on each bind, and a row without a
 * second item hides its right slot while keeping the slot's space.
 */
package com.welreria.social.view.rapp.ui.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialAreaInformationSubData;

class SocialInformationTagAdapter extends BaseMultiItemQuickAdapter<SocialAreaInformationSubData, SocialInformationTagAdapter.VH> {

    View.OnClickListener mItemClickListener;
    /**
     * Converted to pixels once, when the class loads.
     */
    static final int _16dp = ConvertUtils.dp2px(16);

    public SocialInformationTagAdapter(View.OnClickListener onItemClickListener) {
        // Starts with no rows; the activity fills them through setNewData and addData.
        super(null);
        // Registers the one layout this adapter uses, keyed by that id as the item type.
        this.addItemType(R.id.social_item_v_group_information_little, R.layout.social_item_small_img_widget);
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Listeners are set here and not in convert, so recycled holders keep a single listener
        // and only the tags change per bind.
        VH baseViewHolder = super.createBaseViewHolder(parent, layoutResId);
        baseViewHolder.mLeftImgIv.setOnClickListener(mItemClickListener);
        baseViewHolder.mLeftTitleTv.setOnClickListener(mItemClickListener);
        baseViewHolder.mRightImgIv.setOnClickListener(mItemClickListener);
        baseViewHolder.mRightTitleTv.setOnClickListener(mItemClickListener);
        return baseViewHolder;
    }

    @Override
    protected void convert(VH helper, SocialAreaInformationSubData item) {
        // Margins are set on every bind, since the layout params come from the inflated row.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.setMarginStart(_16dp);
        lp.setMarginEnd(_16dp);
        helper.itemView.setLayoutParams(lp);

        // Every row is assumed to have a first item; only the second slot is checked for null.
        bindData(item.getItems()[0], helper.mLeftImgIv, helper.mLeftTitleTv);

        if (item.getItems()[1] == null) {
            // INVISIBLE rather than GONE keeps the left item at half width when the right slot is
            // empty.
            helper.mRightImgIv.setVisibility(View.INVISIBLE);
            helper.mRightTitleTv.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(helper.mRightTitleTv, View.INVISIBLE);
        } else {
            helper.mRightImgIv.setVisibility(View.VISIBLE);
            helper.mRightTitleTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.mRightTitleTv, View.VISIBLE);
            bindData(item.getItems()[1], helper.mRightImgIv, helper.mRightTitleTv);
        }

    }

    /**
     * Used for both slots despite its parameter names; tagging both the image and the title with
     * the item lets either one open the detail page.
     */
    private void bindData(SocialAreaInformationSubData.Item item, ImageView mRightImgIv
            , TextView mRightTitleTv) {

        GlideManager.get(mRightImgIv.getContext())
                .load(item.getImgUrl())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(mRightImgIv);
        mRightTitleTv.setText(item.getTitle());

        mRightImgIv.setTag(R.id.cl_item, item);
        mRightTitleTv.setTag(R.id.cl_item, item);
    }

    static class VH extends BaseViewHolder {

        private ImageView mLeftImgIv;
        private TextView mLeftTitleTv;
        private ImageView mRightImgIv;
        private TextView mRightTitleTv;

        /**
         * The author lines are hidden once, when the holder is created, and binding never shows
         * them again.
         */
        public VH(View view) {
            super(view);
            mLeftImgIv = itemView.findViewById(R.id.iv_left_img);
            mLeftTitleTv = itemView.findViewById(R.id.tv_title_left);
            itemView.findViewById(R.id.tv_author_left).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView.findViewById(R.id.tv_author_left),View.GONE);
            mRightImgIv = itemView.findViewById(R.id.iv_right_img);
            mRightTitleTv = itemView.findViewById(R.id.tv_title_right);
            itemView.findViewById(R.id.tv_author_right).setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView.findViewById(R.id.tv_author_right),View.GONE);

        }
    }
}
