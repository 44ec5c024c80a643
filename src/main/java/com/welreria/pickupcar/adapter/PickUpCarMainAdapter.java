/*
 * Binds maintenance order items to list rows that show the store, reservation time, vehicle and
 * customer. Each row also has one action button whose label and click target depend on padcType (0
 * for pickup, 1 for delivery). A click passes the whole item in a Bundle to the matching route and
 * logs an analytics event when that service is available.
 */
package com.welreria.pickupcar.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;

import java.util.HashMap;

public class PickUpCarMainAdapter extends BaseQuickAdapter<MaintenanceOrderViewData, BaseViewHolder> {
    public PickUpCarMainAdapter() {
        super(R.layout.pickupcar_item_maintain_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceOrderViewData item) {

        // A null store name shows as an empty string.
        helper.setText(R.id.tv_store_name, (item.getAscFullname() != null) ? item.getAscFullname() : "");
        // Only the start of the period is shown, e.g. "09:00-10:00" split on "-" gives "09:00".
        helper.setText(R.id.tv_maintain_time, Utils.getApp().getResources().getString(R.string.pickupcar_mainpage_label_time, item.getReservationDate(), item.getReservationPeriod().split("-")[0]));
        // The plate is used when it is non-empty; otherwise the VIN is shown.
        helper.setText(R.id.tv_car_info, Utils.getApp().getResources().getString(R.string.pickupcar_mainpage_label_carinfo, (!TextUtils.isEmpty(item.getLicenseNo())) ? item.getLicenseNo() : item.getVinNo()));
        helper.setText(R.id.tv_customer, Utils.getApp().getResources().getString(R.string.pickupcar_mainpage_label_customer, item.getName(), item.getTel()));

        // Any padcType other than 0 or 1 leaves the button label unchanged.
        if(item.getPadcType() == 0) {
            helper.setText(R.id.tv_btn_apply, R.string.pickupcar_btn_apply_get_car);
        }else if(1 == item.getPadcType()) {
            helper.setText(R.id.tv_btn_apply, R.string.pickupcar_btn_apply_send_car);
        }

        RxUtils.clicks(helper.getView(R.id.tv_btn_apply), unit -> {
            Bundle bundle = new Bundle();
            // The item is passed whole under "pickupcarorderbean" for the target page to read.
            bundle.putSerializable("pickupcarorderbean", item);
            IGioService iGioService = RouterManager.getInstance().getService(IGioService.class);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("pitname_var", "服务首页");
            // For a padcType other than 0 or 1 nothing opens, and the event carries only
            // pitname_var.
            if(item.getPadcType() == 0) {
                //取车
                RouterManager.getInstance().navigation("/RServicePickupCar/showPickupCarApplyPage", bundle);
                hashMap.put("type_var", "取车");
            }else if(1 == item.getPadcType()) {
                //送车
                RouterManager.getInstance().navigation("/RServicePickupCar/showSendCarApplyPage", bundle);
                hashMap.put("type_var", "送车");
            }
            // The analytics service lookup can return null, so the event is skipped in that case.
            if (iGioService != null) {
                iGioService.onEvent("pick_upanddeliverServiceEntranceClick", hashMap);
            }
        });
    }
}
