package com.welreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.pay.UserSteps;
import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** My orders: the tabs, refunds, confirming receipt of a mall order, and paying a pending one at the cashier and back. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Test
    public void ordersAreListedReceivedAndPaid() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        Bundle extras = new Bundle();
        extras.putString("orderType", "0");
        app.route("/ROrderInfo/showOrderListPage", extras);
        assertEquals(MyUnifiedOrderActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        assertTrue(app.describe().contains("退换货"));
        assertTrue(app.describe().contains("订单号：RF20240001")); // the refunds tab
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/uom/1.0/epAfterSaleOrdersV2"));

        UserSteps.tapText(app, "去支付");
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        assertTrue(UserSteps.awaitText(app, "支付宝"));
        assertTrue(app.describe().contains("19.90"));
        app.click("btn_pay"); // the Alipay stand-in answers unpaid
        UserSteps.awaitScreen(app, PayResultActivity.class);
        assertTrue(UserSteps.awaitText(app, "支付失败"));
        app.click("btn_fail_order"); // back to the orders through the order service's pay callback
        UserSteps.awaitScreen(app, MyUnifiedOrderActivity.class);
        assertEquals(MyUnifiedOrderActivity.class, app.current.getClass());

        assertTrue(UserSteps.awaitText(app, "确认收货"));
        UserSteps.tapText(app, "确认收货");
        assertTrue(app.describe().contains("确认已收到商品？"));
        int asked = BackendStandIn.requests().size();
        // Confirmed, the list pulls itself to refresh, which needs a clock that moves while the
        // header scrolls: so the request is awaited without running the screen's looper.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(app.current.getResources().getIdentifier("tv_ok", "id", "com.welreria.r")).performClick();
        for (int waited = 0; waited < 5000 && !UserSteps.requestsSince(asked).contains("GET /index.php/openapi/sqapp/call"); waited += 50) {
            Thread.sleep(50);
        }
        assertTrue(UserSteps.requestsSince(asked).contains("GET /index.php/openapi/sqapp/call"));
    }
}
