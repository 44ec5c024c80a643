/*
 * Adjusts the shared order-list payment flow for maintenance orders, which are recognised by the
 * mall type "301700". It relabels the result button, picks which back presses to intercept from
 * the "from_activity" extra, opens a success page after payment, and after a failed payment parses
 * the order info JSON and opens the order detail page with it. The pay service is resolved through
 * ARouter on first use and cached, and its RouterExtras supply the bundle keys for mall type and
 * order id. The parsed order fields are instance state and are overwritten on every failure
 * callback.
 */
package com.welreria.appointmaintain.provider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.OrderListPayHandlerService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;
import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.appointmaintain.activity.MaintainOrderConfirmActivity;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainOrderListPayHandlerServiceImpl implements OrderListPayHandlerService {

    private SaicPayService saicPayService;

    //保养订单 ID
    private String businessOrderId;
    //支付 ID
    private String payId;
    //经销商名称
    private String storeName;
    // 订单金额
    private String orderAmount;
    // 商城类型
    private String orderCatId;
    //订单状态
    private String businessStatus;
    // 订单 ID
    private String orderId;
    @Override
    public void init(Context context) {

    }

    /**
     * A null result is not cached, so the next call looks the service up again.
     */
    public SaicPayService getSaicPayService() {
        if (saicPayService == null) {
            saicPayService = ARouter.getInstance().navigation(SaicPayService.class);
        }

        return saicPayService;
    }


    @Override
    public String isCustomayResultBtnOrderText(Bundle bundle) {
       // Returns null when the pay service is missing or the mall type is anything but "301700".
       if (getSaicPayService() == null) {
           return null;
       }

       SaicPayService.RouterExtras routerExtras = getSaicPayService().getRouterExtras();

       String mallType = bundle.getString(routerExtras.getMallTypeKey());

       if ("301700".equals(mallType)) {
           return "我的预约";
       }

       return null;
    }

    @Override
    public boolean isIntrceptOnBackPressed(Bundle bundle) {
        // Three "from_activity" values are intercepted and return true after closing screens; any
        // other value, including a missing one, returns false.
        String activityType = bundle.getString("from_activity");
        if ("OrderFrag".equals(activityType)) {
            ActivityUtils.finishActivity(MaintainReservationSuccessActivity.class);

            return true;
        }


        // Coming from the order confirm screen closes both the main and the confirm activities.
        if ("OrderCnfirmAct".equals(activityType)) {
            handleOrderCnfirmBack();
            return true;
        }

        if ("OrderFrag to AppointmentDetail".equals(activityType)) {
            ActivityUtils.finishActivity(MaintainOrderDetailActivity.class);
            return true;
        }

        return false;
    }


    @Override
    public boolean isInterceptPayResultSuccessCallBack(Bundle bundle) {
        if (getSaicPayService() == null) {
            return false;
        }

        SaicPayService.RouterExtras routerExtras = getSaicPayService().getRouterExtras();

        String mallType = bundle.getString(routerExtras.getMallTypeKey());
        String orderId = bundle.getString(routerExtras.getOrderIdKey());

        // For a maintenance order, the order id from the pay bundle is copied under the provider's
        // order-number key and the pay success route is opened.
        if ("301700".equals(mallType)) {
            MaintainRouteToRProvider maintainRouteToRProvider = ARouter.getInstance().navigation(MaintainRouteToRProvider.class);
            if (maintainRouteToRProvider != null) {
                Bundle paySuccessBundle = new Bundle();
                paySuccessBundle.putString(maintainRouteToRProvider.getMaintainExtra().keyOrderNo(), orderId);

                RouterManager.getInstance().navigation(maintainRouteToRProvider.getMaintainPaySucessActivity(), paySuccessBundle);
            }

            // Returns false even after navigating, the same as for other mall types.
            return false;
        }

        return false;
    }

    @Override
    public boolean isInterceptPayResultFailCallBack(Bundle bundle) {
        // Unlike the success callback, a missing pay service returns true here.
        if (getSaicPayService() == null) {
            return true;
        }

        SaicPayService.RouterExtras routerExtras = getSaicPayService().getRouterExtras();

        String mallType = bundle.getString(routerExtras.getMallTypeKey());
        bundle.getString(routerExtras.getOrderIdKey());

        //商品订单 orderInfo中解析字段
        String orderInfo = bundle.getString("orderInfo");

        // A missing key throws JSONException, which is only printed. Fields after that key stay
        // null, because all fields are cleared before parsing.
        businessOrderId = payId = storeName = orderAmount = orderCatId = businessStatus = orderId = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(orderInfo);

            businessOrderId = jsonObject.getString("businessOrderId");
            payId = jsonObject.getString("payId");
            storeName = jsonObject.getString("storeName");
            orderAmount = jsonObject.getString("orderAmount");
            orderCatId = jsonObject.getString("orderCatId");
            businessStatus = jsonObject.getString("businessStatus");
            orderId = jsonObject.getString("orderId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The parsed fields are written into the incoming bundle itself, under the key names from
        // the route provider's MaintainExtra, and that same bundle is sent to the order detail
        // route. If the resolved provider is MaintainRouteProviderImpl, businessOrderId goes under
        // "book_order_id" and storeName under "dealer_name".
        if ("301700".equals(mallType)) {
            // This lookup goes through RouterManager, while the success path uses ARouter
            // directly.
            MaintainRouteToRProvider service = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
            if (service != null) {
                MaintainRouteToRProvider.MaintainExtra extra = service.getMaintainExtra();
                if (extra != null) {
                    bundle.putString(extra.keyOrderNo(), businessOrderId);
                    bundle.putString(extra.keyOrderPayId(), payId);
                    bundle.putString(extra.keyDealerName(), storeName);
                    bundle.putString(extra.keyOrderPrice(), orderAmount);
                    bundle.putString(extra.keyMallType(), orderCatId);
                    bundle.putString(extra.keyOrderStatus(), businessStatus);
                    // The JSON orderId goes under a fixed key, kept apart from businessOrderId,
                    // which uses the order-number key.
                    bundle.putString("book_uom_order_id", orderId);
                    // These two fixed keys are always added alongside the provider-named keys.
                    bundle.putBoolean("route_to_rw", true);

                    RouterManager.getInstance().navigation(service.getMaintainOrderDetailActivity(), bundle);
                }
            }

            return false;
        }


        return false;
    }


    /**
     * Closes the main page first and then the order confirm page.
     */
    private void handleOrderCnfirmBack() {
        ActivityUtils.finishActivity(MaintainMainActivity.class);
        //关闭订单确认界面
        ActivityUtils.finishActivity(MaintainOrderConfirmActivity.class);

    }
}
