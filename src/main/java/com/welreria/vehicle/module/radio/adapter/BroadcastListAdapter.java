/*
 * Binds each region name to a row of vehicle_byod_item_broadcast; the possibly null list is handed
 * unchanged to BaseQuickAdapter, which holds the rows.
 */
package com.welreria.vehicle.module.radio.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The regions whose stations can be listened to.
 */
public class BroadcastListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BroadcastListAdapter(@Nullable List<String> data) {
        super(R.layout.vehicle_byod_item_broadcast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_broadcast_region, item);
    }
}
