/*
 * Shows the given CityViewData list with the city filter item layout; each row displays only the
 * city's name in the R.id.name view.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.CityViewData;

import java.util.List;

public class MaintainHotAdapter extends BaseQuickAdapter<CityViewData, BaseViewHolder> {

    public MaintainHotAdapter(List<CityViewData> data) {
        super(R.layout.maintain_item_filter_condition_city, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CityViewData item) {
        helper.setText(R.id.name, item.getName());
    }
}
