/*
 * Adapter whose every row shows two items side by side, taken from index 0 and index 1 of the row
 * data's getItems(). Click listeners are attached once per view holder to both images and both
 * titles, while each bind stores the current item on those views under R.id.cl_item, so a recycled
 * holder reports the item it now shows. When the second item is null, the right half is hidden.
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

class SocialTagListAdapter extends BaseMultiItemQuickAdapter<SocialAreaInformationSubData, SocialTagListAdapter.VH> {

    /**
     * 16 dp in pixels, computed once when the class loads.
     */
    static final int _16dp = ConvertUtils.dp2px(16);

    View.OnClickListener mItemClickListener;

    public SocialTagListAdapter(View.OnClickListener listener) {
        // Starts with no data; the activity fills it with setNewData and addData.
        super(null);
        // Rows whose item type equals this id resource use the small-image layout.
        addItemType(R.id.social_item_v_group_information_little, R.layout.social_item_small_img_widget);
        mItemClickListener = listener;
    }

    @Override
    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        VH vh = super.createBaseViewHolder(parent, layoutResId);
        vh.mLeftImgIv.setOnClickListener(mItemClickListener);
        vh.mLeftTitleTv.setOnClickListener(mItemClickListener);
        vh.mRightImgIv.setOnClickListener(mItemClickListener);
        vh.mRightTitleTv.setOnClickListener(mItemClickListener);
        return vh;
    }

    @Override
    protected void convert(VH helper, SocialAreaInformationSubData item) {
        // Margins are set on every bind, and the cast requires the row's params to be
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.setMarginStart(_16dp);
        lp.setMarginEnd(_16dp);
        helper.itemView.setLayoutParams(lp);
        // getItems() must hold at least two entries and its first entry must be non-null, since
        // bindData reads it.
        bindData(item.getItems()[0], helper.mLeftImgIv, helper.mLeftTitleTv);
        if (item.getItems()[1] == null) {
            // INVISIBLE keeps the right cell's space in the layout, and invisible views take no
            // clicks, so the old item left in their tags cannot be opened.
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

    private void bindData(SocialAreaInformationSubData.Item item, ImageView iv, TextView tv) {
        GlideManager.get(iv.getContext())
                .load(item.getImgUrl())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(iv);
        tv.setText(item.getTitle());
        iv.setTag(R.id.cl_item, item);
        tv.setTag(R.id.cl_item, item);
    }

    static class VH extends BaseViewHolder {

        private ImageView mLeftImgIv;
        private TextView mLeftTitleTv;
        private ImageView mRightImgIv;
        private TextView mRightTitleTv;

        public VH(View view) {
            super(view);
            mLeftImgIv = itemView.findViewById(R.id.iv_left_img);
            mLeftTitleTv = itemView.findViewById(R.id.tv_title_left);

            mRightImgIv = itemView.findViewById(R.id.iv_right_img);
            mRightTitleTv = itemView.findViewById(R.id.tv_title_right);

            // Both author labels are hidden on every holder; the null check lets layouts without
            // them pass.
            setAuthorViewGone(itemView, R.id.tv_author_left);
            setAuthorViewGone(itemView, R.id.tv_author_right);
        }

        private void setAuthorViewGone(View itemView, int res) {
            View authorView = itemView.findViewById(res);
            if (authorView != null) {
                authorView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(authorView, View.GONE);
            }
        }
    }
}
