/*
 * Binds a list of payment methods as rows with an icon, a title and a selection marker, and lets
 * the user choose one by tapping its row. A tap marks each item whose pay way equals the tapped
 * one as selected and all others as unselected, then rebinds the whole list so the markers update.
 * getSelectedPayWayBean reads the choice back by scanning the same data.
 */
package com.welreria.pay.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.pay.R;
import com.welreria.pay.bean.vo.PayWayBean;

public class PayWayListAdapter extends BaseQuickAdapter<PayWayBean, PayWayListAdapter.ViewHolder> {

    public PayWayListAdapter() {
        super(R.layout.pay_layout_item_pay_way, null);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PayWayBean item ) {
        if (item == null) {
            return;
        }
        viewHolder.tvPayWay.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableRes(), 0, 0, 0);
        viewHolder.tvPayWay.setText(item.getPayTitle());
        // Rows are recycled, so the marker is reset before it is set from the item; otherwise a
        // reused row could keep a stale selection.
        viewHolder.tvPaySelect.setSelected(false);
        if (item.isSelected()) {
            viewHolder.tvPaySelect.setSelected(true);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Selection state lives in the beans, not in the views, so the whole list must be
                // refreshed afterward.
                selecteItems(item);
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns the first selected item, or null when the data is null or empty or nothing has been
     * selected yet.
     */
    public PayWayBean getSelectedPayWayBean() {
        if (mData != null && mData.size() > 0) {
            for (PayWayBean payWayBean : mData) {
                if (payWayBean.isSelected()) {
                    return payWayBean;
                }
            }
        }
        return null;
    }


    private void selecteItems(PayWayBean item) {
        if (mData != null && mData.size() > 0) {
            for (PayWayBean payWayBean : mData) {
                // Every item that shares the tapped item's pay way is selected; for example, with
                // two entries of the same pay way both show as selected and getSelectedPayWayBean
                // returns the earlier one.
                if (payWayBean.getPayWay() == item.getPayWay()) {
                    payWayBean.setSelected(true);
                } else {
                    payWayBean.setSelected(false);
                }
            }
        }
    }

    public final class ViewHolder extends BaseViewHolder {

        private TextView tvPayWay;

        private TextView tvPaySelect;

        public ViewHolder(View convertView) {
            super(convertView);
            tvPayWay = (TextView) convertView.findViewById(R.id.tv_pay_way);
            tvPaySelect = convertView.findViewById(R.id.tv_pay_select);
        }
    }
}
