/*
 * Binds a coupon list and styles each row by two flags: whether the coupon can be used and, if it
 * can, whether it is already selected. Only usable rows register the action button for the
 * adapter's child click callback, so taps on unusable rows are not reported.
 */
package com.welreria.appointmaintain.adapter;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintainCouponItemViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainCouponAdapter extends BaseQuickAdapter<MaintainCouponItemViewData, BaseViewHolder> {

    public MaintainCouponAdapter(int layoutResId, List<MaintainCouponItemViewData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainCouponItemViewData item) {
        helper.setText(R.id.tv_coupon_name, item.getCouponName());
        helper.setText(R.id.textView9, "兑换券");
        // The validity string resource takes the start and end dates, each formatted by
        // Utils.dateToStrLong.
        helper.setText(R.id.textView8, String.format(StringUtils.getString(R.string.maintain_period_of_validity)
                , Utils.dateToStrLong(item.getValidFrom())
                , Utils.dateToStrLong(item.getValidTo()))
        );

        // Both branches reset the row background, name colour, button text and click handling,
        // because recycled rows keep the previous coupon's styling.
        if (item.isCanUseFlag()) {    //可用的
            //背景颜色
            helper.setBackgroundRes(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_1);
            //字体颜色
            helper.setTextColor(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color._333333));
            //背景颜色
            helper.setBackgroundRes(R.id.textView11, R.drawable.maintain_shape_coupon_text_bg);
            // Routes button taps to the adapter's item child click listener.
            helper.addOnClickListener(R.id.textView11);

            if (item.isBlS()) {  //已选
                helper.setText(R.id.textView11, "已选");
                // A selected coupon swaps the button's drawable background for plain white with
                // accent-coloured text.
                helper.setBackgroundColor(R.id.textView11, ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.textView11, ContextCompat.getColor(mContext, R.color._08A8D0));

            } else {   //未选
                helper.setText(R.id.textView11, "立即使用");
                helper.setBackgroundRes(R.id.textView11, R.drawable.maintain_shape_coupon_text_bg);
                helper.setTextColor(R.id.textView11, ContextCompat.getColor(mContext, R.color.white));
            }

        } else {    //不可用的
            helper.setBackgroundRes(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_2);
            //字体颜色
            helper.setTextColor(R.id.tv_coupon_name, ContextCompat.getColor(mContext, R.color._999999));
            //背景颜色
            helper.getView(R.id.textView11).setBackground(null);
            helper.setText(R.id.textView11, "不可使用");
            // Clearing the listener removes the handler a recycled usable row attached, so
            // disabled coupons ignore taps.
            helper.getView(R.id.textView11).setOnClickListener(null);

        }
    }



}
