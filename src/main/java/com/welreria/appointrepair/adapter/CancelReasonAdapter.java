/*
 * Binds cancel-reason rows: each row shows its reason text and a selector whose selected state
 * follows the bean's check flag. Taps on the selector are reported as child clicks, and the
 * adapter keeps no selection of its own.
 */
package com.welreria.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.CancelReasonBean;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {

    public CancelReasonAdapter(List<CancelReasonBean> data) {
        super(R.layout.appointment_repair_dialog_order_reason_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonBean item) {
        helper.setText(R.id.reason, item.getReason());
        helper.getView(R.id.select).setSelected(item.isCheck());
        helper.addOnClickListener(R.id.select);
    }
}
