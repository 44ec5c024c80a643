/*
 * Binds each maintenance history record into a row showing the service date, mileage and cost
 * placed into string resources, the dealer short name, and a flow of service-item labels. The
 * labels are rebuilt on every bind, so a recycled row never keeps labels from the record it showed
 * before.
 */
package com.welreria.appointmaintain.adapter;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.FlowLayout;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintenanceSaicHistoryesViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainRecordAdapter extends BaseQuickAdapter<MaintenanceSaicHistoryesViewData, BaseViewHolder> {


    public MaintainRecordAdapter(List<MaintenanceSaicHistoryesViewData> list) {
        super(R.layout.maintain_item_maintain_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceSaicHistoryesViewData item) {
        helper.setText(R.id.tv_maintain_date, item.getServiceTime())
                .setText(R.id.tv_maintain_mileage, mContext.getResources().getString(R.string.maintain_maintain_mileage, item.getMileage()))
                .setText(R.id.tv_maintain_cost, mContext.getResources().getString(R.string.maintain_renminbi, Utils.formatOneDecimal(item.getServiceCost())))
                .setText(R.id.tv_maintain_dealer, item.getAscShortName());
        // The divider view is hidden on the first row only, so separators appear between records
        // and not above the top one.
        helper.setVisible(R.id.view, helper.getAdapterPosition() != 0);
        FlowLayout itemFlowLayout = helper.getView(R.id.fl_maintain_service);
        List<String> lables = item.getServiceItems();
        if (itemFlowLayout != null) {
            // Clearing first matters because holders are reused; without it each rebind would add
            // another full set of labels. A null label list leaves the flow empty.
            if (itemFlowLayout.getChildCount() > 0){
                itemFlowLayout.removeAllViews();
            }
            for (int i = 0; lables != null && i <lables.size(); i++) {
                // Inflating against the flow layout without attaching gives each label that
                // parent's layout params before addView.
                TextView textview = (TextView) LayoutInflater.from(mContext).inflate(R.layout.maintain_flow_layout_textview, itemFlowLayout, false);
                textview.setText(lables.get(i));
                itemFlowLayout.addView(textview);
            }
        }
    }
}
