/*
 * Binds each string in the list as the text of a single tag view, one row per string.
 */
package com.welreria.serviceshop.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.serviceshop.R;

import java.util.List;

public class TagNavigationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagNavigationAdapter(@Nullable List<String> data) {
        super(R.layout.serviceshop_item_filter_city_navigation_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag, item);
    }


}
