/*
 * A BaseQuickAdapter row binder for search results. It shows a 1-based number, the name, a
 * formatted distance and the address, hiding the distance or address when empty. It registers the
 * send button as a child click, which the owner's child click listener handles.
 */
package com.welreria.vehicle.feature.map.adapter;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.feature.map.model.PoiInfo;

import java.util.List;

/**
 * Rows of the map's search result list: number, name, distance and address, and a "send to
 * car" button (child click on tv_send_front).
 */
public class PoiResultAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiResultAdapter(@LayoutRes int layoutResId, @Nullable List<PoiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // The number is the item's position found with indexOf, plus one, so the third result
        // shows "3". Each bind scans the list.
        int index = getData().indexOf(item) + 1;
        helper.setText(R.id.tv_result_index, String.valueOf(index));
        helper.setText(R.id.tv_result_name, item.getName());
        // A distance of zero or less gives an empty text, which hides the view below.
        String distance = item.getDistance() > 0
                ? ToastUtils2.formatDistance(mContext, item.getDistance(), false) : "";
        helper.setText(R.id.tv_result_distance, distance);
        // setGone here makes the view visible only when the text is non-empty.
        helper.setGone(R.id.tv_result_distance, !TextUtils.isEmpty(distance));
        helper.setText(R.id.tv_result_address, item.getAddress());
        helper.setGone(R.id.tv_result_address, !TextUtils.isEmpty(item.getAddress()));
        helper.addOnClickListener(R.id.tv_send_front);
    }
}
