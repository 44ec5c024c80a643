/*
 * Shows the associative (suggested) keywords as a list, one string per row, written into the row's
 * text view.
 */
package com.welreria.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.search.R;

/**
 * 搜索联想词列表
 */
public class SearchAssociativeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAssociativeAdapter() {
        // Passing null starts the adapter with no rows.
        super(R.layout.search_layout_item_associative, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_associative_word, item);
    }
}
