/*
 * Adapts the phone's calendar trips into rows. Each row shows a name, a start time and either the
 * address or a no-address text, and exposes edit and delete buttons whose clicks go to the
 * adapter's child-click listener.
 */
package com.welreria.vehicle.schedule.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.welreria.vehicle.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The phone's calendar trips to complete: name, time and place, with edit and delete.
 */
public class UnfinishedScheduleAdapter extends BaseQuickAdapter<ScheduleDataEntity, BaseViewHolder> {

    /**
     * One formatter per adapter, using the device locale at creation time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public UnfinishedScheduleAdapter(List<ScheduleDataEntity> data) {
        super(R.layout.vehicle_schedule_item_unfinished, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDataEntity item) {
        helper.setText(R.id.tv_schedule_name, item.scheduleName);
        // startTime is in seconds, and multiplying by 1000 gives the milliseconds that Date needs.
        helper.setText(R.id.tv_schedule_time, timeFormat.format(new Date(item.startTime * 1000)));
        // The address counts only when latitude, longitude and a non-empty address are all set;
        // any gap shows the no-address text instead.
        boolean hasPlace = item.addrLat != null && item.addrLon != null && !TextUtils.isEmpty(item.scheduleAddr);
        helper.setText(R.id.tv_schedule_addr, hasPlace ? item.scheduleAddr : mContext.getString(R.string.vehicle_schedule_no_address));
        // The owner tells the two buttons apart by view id in its child-click listener.
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
    }
}
