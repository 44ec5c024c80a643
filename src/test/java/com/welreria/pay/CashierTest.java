package com.welreria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** The cashier: behind the login gate; its gateways, then Alipay (whose stand-in answers unpaid), then the result. */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {


    @Test
    public void loggedOutUserLogsInThenPaysAndIsToldItFailed() throws Exception {
        AppDriver app = UserSteps.start();
        RouterManager.getInstance().getService(ILoginService.class).clearLogin(); // as the settings' logout does
        Bundle order = new Bundle();
        order.putString("price", "19.90");
        order.putString("orderId", "UO20240001");
        order.putString("payId", "PAY20240001");
        order.putString("mallType", "300500");
        app.route("/RPay/showPayWayPage/R", order);
        UserSteps.awaitScreen(app, QuickLoginAcvtivity.class);
        assertEquals(QuickLoginAcvtivity.class, app.current.getClass()); // the gate
        UserSteps.smsLogin(app);
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        int start = BackendStandIn.requests().size();
        assertTrue(UserSteps.awaitText(app, "支付宝"));
        assertTrue(app.describe().contains("19.90"));

        app.click("btn_pay");
        assertTrue(UserSteps.awaitRequest(app, "POST /app-mp/sodpay/1.0/dopay", start));
        UserSteps.awaitScreen(app, PayResultActivity.class);
        assertTrue(UserSteps.awaitText(app, "支付失败"));
    }

    @Test
    public void cashierWithoutAnOrderAsksForAPayWay() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        Bundle noOrder = new Bundle();
        noOrder.putString("price", "19.90"); // neither an order id nor a pay id
        app.route("/RPay/showPayWayPage/R", noOrder);
        assertEquals(SelectPayWayActivity.class, app.current.getClass());
        app.click("btn_pay");
        assertEquals("请选择支付方式", UserSteps.toast());
        assertFalse(UserSteps.requestsSince(start).contains("POST /app-mp/sodpay/1.0/getPayGateway"));
        assertFalse(UserSteps.requestsSince(start).contains("POST /app-mp/sodpay/1.0/dopay"));
    }
}
