/*
 * Binds a list of plain strings as navigation tags, one text view per string, with no click
 * handling of its own.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;

import java.util.List;

public class MaintainTagNavigationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MaintainTagNavigationAdapter(List<String> list) {
        super(R.layout.maintain_item_filter_city_navigation_tag, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown exactly as given.
        helper.setText(R.id.tag, item);
    }
}
