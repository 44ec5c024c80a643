/*
 * Binds each past search word to a row of the caller's layout.
 */
package com.welreria.vehicle.charge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

/**
 * The words searched before, newest first.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history_name, item);
        // False hides the address view, since a search word has no address.
        helper.setGone(R.id.tv_history_address, false);
    }
}
