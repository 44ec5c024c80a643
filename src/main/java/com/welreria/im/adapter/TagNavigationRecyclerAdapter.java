/*
 * Shows a list of strings as tags in a fixed navigation-tag row layout, setting each string as the
 * text of the row's tag view.
 */
package com.welreria.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.im.R;

import java.util.List;

public class TagNavigationRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagNavigationRecyclerAdapter(List<String> data) {
        super(R.layout.im_item_filter_city_navigation_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tag, item);
    }
}
