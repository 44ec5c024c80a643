/*
 * Binds dealer store rows: name, business hours, address, distance, and phone and navigation
 * icons. Each row's dealer object is stored as the tag of the phone icon, the navigation icon and
 * the row container, and those three views are registered as child-click targets, so a click
 * handler can read the dealer from whichever view was clicked.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.DealerInfoPreSales;
import com.welreria.serviceshop.constant.ServiceShopConstants;
import com.welreria.serviceshop.util.CommonUtil;
import com.welreria.serviceshop.util.Utils;

import java.util.List;

public class ServiceStoreAdapter extends BaseQuickAdapter<DealerInfoPreSales, BaseViewHolder> {

    public ServiceStoreAdapter(int layoutResId, @Nullable List<DealerInfoPreSales> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DealerInfoPreSales item) {
        String name = "";
        // The name falls back from r_name to the full name, then to the short name.
        if (!TextUtils.isEmpty(item.getR_name())) {
            name = item.getR_name();
        } else if (!CommonUtil.isEmpty(item.getAscFullname())) {
            name = item.getAscFullname();
        } else {
            name = item.getAscName();
        }
        helper.setText(R.id.tv_dot_name, name);
        TextView v = helper.getView(R.id.tv_dot_name);
        // Bold is set on the paint directly and reapplied on every bind.
        v.getPaint().setFakeBoldText(true);
        // setGone(true) shows the hours line; setGone(false) removes it from layout when no hours
        // are given.
        if (!CommonUtil.isEmpty(item.getBusinessHour())) {
            helper.setText(R.id.tv_time, String.format("营业时间：%s", item.getBusinessHour()));
            helper.setGone(R.id.tv_time, true);
        } else {
            helper.setText(R.id.tv_time, "");
            helper.setGone(R.id.tv_time, false);
        }
        helper.setText(R.id.tv_detail_address, item.getCompanyAddress());

        boolean isLocServiceEnable = Utils.isLocServiceEnable(mContext) && PermissionsUtil.hasPermission(mContext, ServiceShopConstants.LOCATION_PERMISSIONS);
        String distance = "";
        // E.g. a distance of 1500 shows "1.5km"; without location services, permission or a
        // non-zero distance the text is empty.
        if (isLocServiceEnable && item.getDistance() != 0) {
            distance = String.format("%.1f", (item.getDistance() / 1000d)) + "km";
        }
        helper.setText(R.id.tv_dot_distance, distance);
        // setVisible(false) makes a view invisible but keeps its space in the row.
        helper.setVisible(R.id.iv_phone, !CommonUtil.isEmpty(item.getHotLine()));
        // The navigation icon and distance text appear only when both coordinates are non-zero.
        helper.setVisible(R.id.iv_dot_distance, item.getLng() != 0 && item.getLat() != 0);
        helper.setVisible(R.id.tv_dot_distance, item.getLng() != 0 && item.getLat() != 0);
        helper.getView(R.id.iv_phone).setTag(item);
        helper.getView(R.id.iv_dot_distance).setTag(item);
        helper.getView(R.id.rl_store_item).setTag(item);
        helper.addOnClickListener(R.id.iv_phone);
        helper.addOnClickListener(R.id.iv_dot_distance);
        helper.addOnClickListener(R.id.rl_store_item);
    }
}
