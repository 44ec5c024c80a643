/*
 * Binds maintenance-card rows by copying the card name, VIN, validity term and vehicle model name
 * into their text views.
 */
package com.welreria.benefits.rwapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.benefits.R;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;

import java.util.ArrayList;

public class RWBenefitsServiceListAdapter extends BaseQuickAdapter<RWBenefitsMaintainCardsListViewData, BaseViewHolder> {

    public RWBenefitsServiceListAdapter(ArrayList<RWBenefitsMaintainCardsListViewData> data, int resId) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RWBenefitsMaintainCardsListViewData item) {
        helper.setText(R.id.rw_tv_item_card_title, item.getCardName());
        helper.setText(R.id.rw_tv_item_card_vin, item.getVin());
        helper.setText(R.id.rw_tv_item_card_lifetime, item.getTermValidity());
        helper.setText(R.id.rw_tv_item_card_modelname, item.getVehicleModelName());
        // Marks the row container as a child-click target, so taps reach the adapter's
        // OnItemChildClickListener and not a callback in this class.
        helper.addOnClickListener(R.id.rw_rl_item_card);
    }
}
