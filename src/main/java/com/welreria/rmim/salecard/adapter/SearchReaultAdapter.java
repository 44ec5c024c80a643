/*
 * Puts each DistrictItem's name into tv_result and registers that view as a child click target, so
 * the search screen's OnItemChildClickListener receives the tap with the row position.
 */
package com.welreria.rmim.salecard.adapter;

import com.amap.api.services.district.DistrictItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.rmim.salecard.R;

import java.util.List;

/**
 * 搜素结果
 */
public class SearchReaultAdapter extends BaseQuickAdapter<DistrictItem, BaseViewHolder> {

    public SearchReaultAdapter( int layoutResId, List<DistrictItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DistrictItem districtItem) {
        helper.setText(R.id.tv_result,districtItem.getName());
        helper.addOnClickListener(R.id.tv_result);
    }

}
