package com.welreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.pay.UserSteps;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** My orders: the tabs and the refunds; a pending order is paid at the cashier. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void ordersAreListedAndAPendingOneGoesToTheCashier() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        Bundle extras = new Bundle();
        extras.putString("orderType", "0");
        app.route("/ROrderInfo/showOrderListPage", extras);
        assertEquals(MyUnifiedOrderActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        assertTrue(app.describe().contains("退换货"));
        assertTrue(UserSteps.awaitText(app, "订单号：RF20240001")); // the refunds tab
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/uom/1.0/epAfterSaleOrdersV2"));

        UserSteps.tapText(app, "去支付"); // the pending coupon order goes to the cashier
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        assertEquals(SelectPayWayActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "19.90"));
    }
}
