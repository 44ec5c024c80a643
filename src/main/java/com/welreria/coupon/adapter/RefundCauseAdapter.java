/*
 * Binds one refund-reason row: the text comes from a string resource id and the checkbox mirrors
 * the bean's check flag.
 */
package com.welreria.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.bo.CouponRefundCauseItemBean;

import java.util.List;

/**
 * 优惠券退款原因选择的适配器
 */
public class RefundCauseAdapter extends BaseQuickAdapter<CouponRefundCauseItemBean, BaseViewHolder> {
    public RefundCauseAdapter(int layoutResId, List<CouponRefundCauseItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRefundCauseItemBean item) {
        // getResId is unboxed with intValue and passed as a string resource id, so a null value
        // throws and the id must name an existing string.
        helper.setText(R.id.tv_refund_cause, item.getResId().intValue());
        // Checkbox taps go to the adapter's child-click listener; the check state shown here comes
        // from the bean on each bind.
        helper.addOnClickListener(R.id.cb_check);
        helper.setChecked(R.id.cb_check, item.isCheck());
    }
}
