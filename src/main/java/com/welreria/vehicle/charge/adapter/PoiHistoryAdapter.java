/*
 * Shows past place searches under an optional head view. Whether the address line is shown is
 * fixed when the adapter is created.
 */
package com.welreria.vehicle.charge.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

/**
 * The places searched before, newest first, under a head view; the address line is optional.
 */
public class PoiHistoryAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private final boolean showAddress;

    public PoiHistoryAdapter(int layoutResId, boolean showAddress) {
        super(layoutResId);
        this.showAddress = showAddress;
    }

    public void setHeadView(View headView) {
        // The head view takes adapter position 0, so every data row's adapter position is one
        // higher than its index.
        setHeaderView(headView);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_history_name, item.getTitle());
        // When addresses are off, the text is blanked as well as hidden, so a recycled row keeps
        // no old address.
        helper.setText(R.id.tv_history_address, showAddress ? item.getSnippet() : "");
        helper.setGone(R.id.tv_history_address, showAddress);
    }
}
