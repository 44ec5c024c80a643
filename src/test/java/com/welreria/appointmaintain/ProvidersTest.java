/*
 * Checks that the services the maintenance and repair modules register with RouterManager give
 * order-list and pay code what they need. Each detail provider's route and order-number key open
 * its own detail page showing that order. The pay-intercept provider, looked up by its path, turns
 * a paid maintenance result into the booking success page. Each test starts a signed-in app before
 * looking a provider up.
 */
package com.welreria.appointmaintain;

import static com.welreria.appointmaintain.AftersalesSteps.awaitText;
import static com.welreria.setting.AppSteps.awaitScreen;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.OrderListPayHandlerService;
import com.rm.lib.res.r.provider.SaicPayService;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;
import com.rm.lib.res.r.route.supervipservice.RepairRouteProvider;
import com.welreria.appointmaintain.activity.MaintainOrderDetailActivity;
import com.welreria.appointmaintain.activity.MaintainReservationSuccessActivity;
import com.welreria.appointrepair.activity.RepairOrderDetailActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The maintenance and repair providers as the order list and the pay flow use them, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    @Test
    public void orderListOpensMaintenanceAndRepairOrdersByTheProviders() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        MaintainRouteToRProvider maintain = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
        Bundle order = new Bundle();
        // The order-number key comes from the provider itself, so the bundle uses whatever name
        // the detail page reads.
        order.putString(maintain.getMaintainExtra().keyOrderNo(), "B20300102001");
        // route returns the activity opened by the provider's path; its class shows where the path
        // leads, and the order number shown next proves the key was read.
        assertEquals(MaintainOrderDetailActivity.class, app.route(maintain.getMaintainOrderDetailActivity(), order).getClass());
        awaitText(app, "B20300102001");

        RepairRouteProvider repair = RouterManager.getInstance().getService(RepairRouteProvider.class);
        Bundle repairOrder = new Bundle();
        // The same check for repair: its own provider's key and route, and its own order number on
        // the page.
        repairOrder.putString(repair.getRepairExtra().keyOrderNo(), "R20300102001");
        assertEquals(RepairOrderDetailActivity.class, app.route(repair.getRepairOrderDetailActivity(), repairOrder).getClass());
        awaitText(app, "预约单号：R20300102001");
    }

    @Test
    public void aPaidMaintenanceOrderOpensTheSuccessPage() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // the pay intercept that the maintenance init provider registered with the order service at the start
        OrderListPayHandlerService handler = RouterManager.getInstance().getService("/RMaintainModule/orderListPayInterceptProvider");
        SaicPayService.RouterExtras keys = RouterManager.getInstance().getService(SaicPayService.class).getRouterExtras();
        Bundle paid = new Bundle();
        // The mall type and order id go under the keys that SaicPayService names; 301700 is the
        // same mall type the maintenance detail test opens with.
        paid.putString(keys.getMallTypeKey(), "301700");
        paid.putString(keys.getOrderIdKey(), "B20300102001");
        // Called as the pay flow would be after a successful payment; the test checks only that it
        // opens the success page.
        handler.isInterceptPayResultSuccessCallBack(paid);
        awaitScreen(app, MaintainReservationSuccessActivity.class);
        awaitText(app, "预约成功");
    }
}
