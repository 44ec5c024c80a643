/*
 * Binds one TabMineItemData to a single card cell in a list. recyclerConvert hides or sizes the
 * row, then fills the icon, the name and an optional tip. For shadow-background items it also
 * shows an activity panel, which setActivityDetail fills. Only activity-type items make that panel
 * clickable, and a click goes to the listener's onItemChildExtClick. convert decides which item
 * types this delegate accepts. The listener is set through the setter and read at click time, so a
 * later change also affects rows that are already bound.
 */
package com.alnetor.module.mine.biz.tab.view.delegate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.kit.widget.recycleradapter.ItemViewDelegate;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.tab.contract.OnMineItemClickListener;
import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.platform.basic.image.ImageLoader;

/**
 * 阴影卡片
 */
public class ItemCellDelegate extends ItemViewDelegate<TabMineItemData> {
    /**
     * Can stay null; the click handler checks it before calling.
     */
    private OnMineItemClickListener onMineItemClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.mine_layout_item_cell;
    }

    @Override
    public void recyclerConvert(BaseViewHolder baseViewHolder, TabMineItemData item) {
        // Runs before the early return so a recycled view that was hidden for an earlier item is
        // resized and shown again.
        setVisibility(item.isShow(), baseViewHolder.itemView);
        if (!item.isShow()) return;
        TextView tvName = baseViewHolder.getView(R.id.tv_cell_name);
        ImageView iv = baseViewHolder.getView(R.id.iv_cell_img);
        LinearLayout llActivity = baseViewHolder.getView(R.id.ll_activity);


        // The icon is a local resource id, so no image loading happens for it.
        iv.setImageResource(item.getLocalPicRes());
        if (tvName != null)
            tvName.setText(item.getName());

        TextView tvTip = baseViewHolder.getView(R.id.tv_cell_tip);
        // A null or empty tip hides the tip view entirely instead of showing blank text.
        if (!TextUtils.isEmpty(item.getTip())) {
            tvTip.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvTip, View.VISIBLE);
            tvTip.setText(item.getTip());
        } else {
            tvTip.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTip, View.GONE);
        }

        if (item.isShadowBg()) {
            llActivity.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llActivity, View.VISIBLE);
            // A missing ext passes null, which clears the detail views rather than leaving text
            // from the previous item bound to this recycled view.
            setActivityDetail(baseViewHolder, item.getExt() != null ? item.getExt().getActivityInfoBean() : null);
            if (item.getItemType() == TabMineItemData.TYPE_ACTIVITIES) {
                llActivity.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    if (onMineItemClickListener != null) {
                        onMineItemClickListener.onItemChildExtClick(item);
                    }
                });
            } else {
                // Both steps are needed: setOnClickListener with a listener makes a view
                // clickable, and clearing the listener does not undo that, so a recycled panel
                // that once held an activity item would still take touches.
                llActivity.setOnClickListener(null);
                llActivity.setClickable(false);
            }
        } else {
            llActivity.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llActivity, View.GONE);
        }
    }

    //设置活动详情
    private void setActivityDetail(BaseViewHolder baseViewHolder, MineActivityInfoResponse.ActivityInfoBean bean) {
        // A null bean clears the detail image and texts.
        ImageView ivDetail = baseViewHolder.getView(R.id.iv_cell_detail_img);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_cell_detail_title);
        TextView tvAddr = baseViewHolder.getView(R.id.tv_cell_detail_address);
        TextView tvDate = baseViewHolder.getView(R.id.tv_cell_detail_date);
        if (bean == null) {
            ivDetail.setImageDrawable(null);
            tvTitle.setText(null);
            tvAddr.setText(null);
            tvDate.setText(null);
            return;
        }
        // Loads the bean's little image into the detail view through ImageLoader, using the row's
        // context.
        ImageLoader.get(baseViewHolder.itemView.getContext())
                .load(bean.getLittleImage())
                .into(ivDetail);
        tvTitle.setText(bean.getActivityTitle());
        tvAddr.setText(bean.getActivityAddress());
        tvDate.setText(bean.getActivityDateStr());
    }

    /**
     * Hides a row by both GONE and a 0x0 size, so it takes no space in the list; showing restores
     * WRAP_CONTENT height and MATCH_PARENT width. The cast assumes the view's layout params come
     * from a RecyclerView.
     */
    private void setVisibility(boolean itemShow, View itemView) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (itemShow) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemView, View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }

    /**
     * Empty, so a partial refresh leaves the cell's views as they are.
     */
    @Override
    public void refreshPartial(BaseViewHolder baseViewHolder, TabMineItemData item) {

    }

    @Override
    protected TabMineItemData convert(Object item) {
        if (item instanceof TabMineItemData) {
            TabMineItemData data = (TabMineItemData) item;
            switch (data.getItemType()) {
                case TabMineItemData.TYPE_ORDER:
                case TabMineItemData.TYPE_TICKETS:
                case TabMineItemData.TYPE_TRIP:
                case TabMineItemData.TYPE_INTERESTS:
                case TabMineItemData.TYPE_PLAN_PARTNER:
                case TabMineItemData.TYPE_TRY_DRIVE_CAR:
                case TabMineItemData.TYPE_TRY_DRIVE_CAR_FRIEND:
                case TabMineItemData.TYPE_ACTIVITIES:
                case TabMineItemData.TYPE_SPLASH_CAPSULE:
                case TabMineItemData.TYPE_SAIC_CLOUD:
                case TabMineItemData.TYPE_CAR_BOOK:
                case TabMineItemData.TYPE_HELP:
                case TabMineItemData.TYPE_SUGGESTION:
                case TabMineItemData.TYPE_SETTING:
                case TabMineItemData.TYPE_POINT:
                case TabMineItemData.TYPE_PRIZE:
                    return data;
                default:
                    break;
            }
        }
        return super.convert(item);
    }

    public OnMineItemClickListener getOnMineItemClickListener() {
        return onMineItemClickListener;
    }

    public void setOnMineItemClickListener(OnMineItemClickListener onMineItemClickListener) {
        this.onMineItemClickListener = onMineItemClickListener;
    }
}
