/*
 * Binds each AuthInfoItem to a row for BaseQuickAdapter: the phone number, a period line built
 * from two formatted times, and a status label whose text and colour follow grantStatus. The
 * delete view is registered as a child click, so the host's item child click listener receives
 * taps on it.
 */
package com.welreria.vehicle.byod.auth.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.AuthInfoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One phone authorization in the owner's list: the phone number, its period and its state. Ended
 * (-1) and forbidden (-2) authorizations offer "delete" (an item child click).
 */
public class AuthInfoAdapter extends BaseQuickAdapter<AuthInfoItem, BaseViewHolder> {

    public AuthInfoAdapter(int layoutResId, @Nullable List<AuthInfoItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthInfoItem item) {
        helper.setText(R.id.tv_auth_mobile, item.granteeMobile);
        String start = format(item.grantStartTime);
        // For a forever authorization the forever text replaces the end time, and grantEndTime is
        // not formatted at all.
        String end = item.isAuthForever() ? mContext.getString(R.string.vehicle_byod_auth_time_forever_tip) : format(item.grantEndTime);
        helper.setText(R.id.tv_auth_period, mContext.getString(R.string.vehicle_byod_auth_period, start, end));
        int statusText;
        int statusColor;
        // Any status other than -1 and -2, including unknown values, is shown as a valid
        // authorization.
        switch (item.grantStatus) {
            case -1:
                statusText = R.string.vehicle_byod_auth_status_expired;
                statusColor = Color.parseColor("#ABABAB");
                break;
            case -2:
                statusText = R.string.vehicle_byod_auth_status_forbid;
                statusColor = Color.parseColor("#F5A623");
                break;
            default:
                statusText = R.string.vehicle_byod_auth_status_ok;
                statusColor = Color.parseColor("#948872");
                break;
        }
        helper.setText(R.id.tv_auth_status, statusText);
        helper.setTextColor(R.id.tv_auth_status, statusColor);
        // In BaseViewHolder, setGone takes a visibility flag, so true here shows the delete view.
        // It therefore appears only for statuses -1 and -2.
        helper.setGone(R.id.tv_auth_delete, item.grantStatus == -1 || item.grantStatus == -2);
        helper.addOnClickListener(R.id.tv_auth_delete);
    }

    private static String format(long time) {
        // A new formatter is made on each call, in the device locale. The time is epoch
        // milliseconds rendered in the device time zone.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
