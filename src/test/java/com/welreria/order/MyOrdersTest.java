package com.welreria.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rm.module.browser.AppBrowserActivity;
import com.welreria.order.activity.MyUnifiedOrderActivity;
import com.welreria.pay.UserSteps;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

/** My orders: the tabs and the refunds; a pending order is paid at the cashier; a mall order opens its detail page; a received one is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static void openAllOrders(AppDriver app) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("orderType", "0");
        app.route("/ROrderInfo/showOrderListPage", extras);
        assertEquals(MyUnifiedOrderActivity.class, app.current.getClass());
    }

    @Test
    public void ordersAreListedAndAPendingOneGoesToTheCashier() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        assertTrue(app.describe().contains("退换货"));
        assertTrue(UserSteps.awaitText(app, "订单号：RF20240001")); // the refunds tab
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/uom/1.0/epAfterSaleOrdersV2"));
        ArrayList<View> prices = new ArrayList<>(); // the order's and the refund's prices show whole
        app.current.getWindow().getDecorView().findViewsWithText(prices, "19.90", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(prices.size() >= 2);
        for (View price : prices) {
            TextView text = (TextView) price;
            assertTrue(text.getText() + " cut", text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
        }

        UserSteps.tapText(app, "去支付"); // the pending coupon order goes to the cashier
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        assertEquals(SelectPayWayActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "19.90"));
    }

    @Test
    public void aMallOrderOpensItsDetailPage() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        int start = BackendStandIn.requests().size();
        UserSteps.tapText(app, "订单号：AM20240002"); // the accessory-mall order
        assertTrue(UserSteps.awaitRequest(app, "GET /index.php/openapi/sqcus/call", start));
        assertEquals(AppBrowserActivity.class, UserSteps.awaitScreen(app, AppBrowserActivity.class).getClass());
        WebView page = app.current.findViewById(app.current.getResources().getIdentifier("webContainer", "id", "com.welreria.r"));
        assertEquals(BackendStandIn.url() + "h5/mall/order/detail", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void confirmingReceiptReloadsTheList() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        openAllOrders(app);
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
        int start = BackendStandIn.requests().size();
        ArrayList<View> confirm = new ArrayList<>();
        app.current.getWindow().getDecorView().findViewsWithText(confirm, "确认收货", View.FIND_VIEWS_WITH_TEXT);
        app.scrollTo(confirm.get(0)); // the received order is the second, below the fold
        UserSteps.tapText(app, "确认收货");
        app.click("tv_ok"); // 确定
        AppSteps.await(app, "the reloaded list", () -> { // the pull-to-refresh header scrolls in, then the list reloads
            List<String> since = UserSteps.requestsSince(start);
            int confirmed = since.indexOf("GET /index.php/openapi/sqapp/call");
            return confirmed >= 0 && since.subList(confirmed, since.size()).contains("POST /app-mp/uom/1.0/epOrdersV2");
        });
        assertTrue(UserSteps.awaitText(app, "订单号：AM20240002"));
    }
}
