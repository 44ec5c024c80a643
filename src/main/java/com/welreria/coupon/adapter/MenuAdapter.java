/*
 * Binds the coupon tab menu: each row shows a title and count, with colours and weight chosen by
 * the bean's select flag, and reports taps on its layout through the base adapter's child-click
 * callback.
 */
package com.welreria.coupon.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.welreria.coupon.R;

import java.util.List;

/**
 *我的优惠券列表选项卡显示的适配器
 */
public class MenuAdapter extends BaseQuickAdapter<MenuItemBean, BaseViewHolder> {
    private List<MenuItemBean> mData;

    public MenuAdapter(int layoutResId, List<MenuItemBean> data) {
        super(layoutResId, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuItemBean bean) {
        holder.setText(R.id.tv_type, bean.getCouponTitle());
        // Row 0 is the overall coupon tab, so its count is cleared to an empty string while all
        // other rows show the bean's count.
        if (holder.getAdapterPosition() == 0) {
            //第一个显示优惠券 数量不用显示
            holder.setText(R.id.tv_count, "");
        } else {
            holder.setText(R.id.tv_count, bean.getCount());
        }
        // Colours come from string resources parsed by Color.parseColor, so each of those strings
        // must be a valid colour like "#RRGGBB" or parsing throws IllegalArgumentException.
        // Selected rows use the select colours and bold type; unselected rows use the unselect
        // colours and normal type.
        if (bean.isSelect()) {
            ((TextView) holder.getView(R.id.tv_type)).setTextColor(
                    Color.parseColor(mContext.getString(R.string.coupon_coupon_type_select_color)));
            ((TextView) holder.getView(R.id.tv_count)).setTextColor(
                    Color.parseColor(mContext.getString(R.string.coupon_coupon_count_select_color)));
            ((TextView) holder.getView(R.id.tv_type)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) holder.getView(R.id.tv_count)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) holder.getView(R.id.tv_type)).setTextColor(
                    Color.parseColor(mContext.getString(R.string.coupon_coupon_type_unselect_color)));
            ((TextView) holder.getView(R.id.tv_count)).setTextColor(
                    Color.parseColor(mContext.getString(R.string.coupon_coupon_count_unselect_color)));
            ((TextView) holder.getView(R.id.tv_type)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) holder.getView(R.id.tv_count)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Taps on the whole row are reported through the adapter's child-click listener, where the
        // caller is expected to update the select flags and refresh the list.
        holder.addOnClickListener(R.id.rl_item_layout);
    }
}
