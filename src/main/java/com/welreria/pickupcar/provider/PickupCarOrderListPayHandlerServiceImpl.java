/*
 * Lets the pickup-car module take over two steps of the shared payment flow when the bundle's
 * mall-type value equals the pickup-and-delivery code. Both hooks look up SaicPayService through
 * ARouter, cache it in a field, and take the bundle key names from its RouterExtras. If no service
 * is found, they return false and change nothing. On payment success a matching order opens the
 * order detail page. Before the result page, pickup pages are closed.
 */
package com.welreria.pickupcar.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.rm.lib.res.r.provider.OrderListPayHandlerService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.pickupcar.activity.PickUpCarMainActivity;

import java.util.List;

public class PickupCarOrderListPayHandlerServiceImpl implements OrderListPayHandlerService {

    /**
     * Compared with the mall-type string from the bundle; a null or any other value means the
     * order is not handled here.
     */
    String PICKUP_AND_DELIVER_VEHICLES_CODE = "302300";
    private SaicPayService saicPayService;

    public SaicPayService getSaicPayService() {
        if (saicPayService == null) {
            saicPayService = ARouter.getInstance().navigation(SaicPayService.class);
        }
        return saicPayService;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isInterceptPayResultSuccessCallBack(Bundle bundle) {
        if (getSaicPayService() == null) {
            return false;
        }
        SaicPayService.RouterExtras mRouterExtras = getSaicPayService().getRouterExtras();
        String mallTypeCode = bundle.getString(mRouterExtras.getMallTypeKey());
        String orderNo = bundle.getString(mRouterExtras.getOrderIdKey());
        if (!PICKUP_AND_DELIVER_VEHICLES_CODE.equals(mallTypeCode)) {
            return false;
        }
        // The order id is copied under the name PickUpExtra.keyOrderNo gives for the order number,
        // and the whole bundle travels with the navigation.
        bundle.putString("book_order_id", orderNo);
        ARouter.getInstance()
                .build("/RServicePickupCar/showPickUpServiceOrderDetailPage")
                .with(bundle)
                .navigation();
        return true;
    }

    @Override
    public boolean isInterceptJumpToPayResultCallBack(Bundle bundle) {
        if (getSaicPayService() == null) {
            return false;
        }
        SaicPayService.RouterExtras mRouterExtras = getSaicPayService().getRouterExtras();
        String mallTypeCode = bundle.getString(mRouterExtras.getMallTypeKey());
        if (PICKUP_AND_DELIVER_VEHICLES_CODE.equals(mallTypeCode)) {
            try {
                finishActivity("com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityUtils.finishActivity(PickUpCarMainActivity.class);
        }
        // Returns false in every case, including after pages were closed.
        return false;
    }

    /**
     * Looks only at the activity at index 0 of ActivityUtils' list and finishes it when its class
     * name equals name exactly.
     */
    private void finishActivity(String name) {
        List<Activity> list = ActivityUtils.getActivityList();
        if (list.size() > 0) {
            Activity topActivity = list.get(0);
            if (topActivity != null) {
                if (topActivity.getClass().getName().equals(name)) {
                    topActivity.finish();
                }
            }
            list.remove(0);
        }

    }
}
