/*
 * Drives the cashier through Robolectric from a logged-in app: routing with an order bundle opens
 * the pay-way page, which must fetch the gateways and show the price; paying must post the
 * bundle's pay id in dopay and end on a failed result page whose presenter holds that page.
 */
package com.welreria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendStandIn;

/** The cashier: its gateways, then Alipay (whose stand-in answers unpaid), then the result. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Test
    public void payingWithAlipayEndsUnpaid() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        // Requests BackendStandIn answered before this point; requestsSince(start) then sees only
        // what this test caused.
        int start = BackendStandIn.requests().size();
        Bundle order = new Bundle();
        order.putString("price", "19.90");
        order.putString("orderId", "UO20240001");
        order.putString("payId", "PAY20240001");
        order.putString("mallType", "300500");
        // The bundle's price must reach the screen, and its payId must come back in the dopay
        // body.
        app.route("/RPay/showPayWayPage/R", order);
        assertEquals(SelectPayWayActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "支付宝")); // the gateways
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/sodpay/1.0/getPayGateway"));
        assertTrue(app.describe().contains("19.90"));

        app.click("btn_pay");
        // awaitRequest also idles briefly after the request is seen, so the reply has reached the
        // page before the next step.
        assertTrue(UserSteps.awaitRequest(app, "POST /app-mp/sodpay/1.0/dopay", start));
        assertEquals("PAY20240001", AppSteps.sent("POST /app-mp/sodpay/1.0/dopay", "data", "doPayParam", "payOrderId")); // the pay id given
        UserSteps.awaitScreen(app, PayResultActivity.class);
        assertTrue(UserSteps.awaitText(app, "支付失败"));
        assertSame(app.current, ReflectionHelpers.getField(ReflectionHelpers.getField(app.current, "presenter"), "mView")); // its presenter has the page
    }
}
