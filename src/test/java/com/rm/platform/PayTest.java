/*
 * Registers com.tencent.mm with Robolectric's package manager and routes to the cashier with an
 * order Bundle. It checks that the pay option is offered, picks it and pays. It then expects the
 * result screen to show failure and a dopay request to have been made.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.welreria.pay.activity.PayResultActivity;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pay library (com.rm.lib.pay), its WeChat side: with WeChat on the phone the cashier offers it; the pay request goes
 * to WeChat, whose stand-in takes nothing, so the order stays unpaid and the fail page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The shadow package manager now reports the package installed, which is what makes the
        // cashier list this pay option.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Bundle order = new Bundle();
        order.putString("price", "19.90");
        order.putString("orderId", "UO20240001");
        order.putString("payId", "PAY20240001");
        // Every order field goes in as a string, the price and mallType included.
        order.putString("mallType", "300500");
        int before = Steps.requestsSince(0).size();
        assertEquals(SelectPayWayActivity.class, app.route("/RPay/showPayWayPage/R", order).getClass());
        Steps.assertShows(app, "#tv_pay_way \"微信支付\"");
        Steps.tapText(app, "微信支付");
        app.click("btn_pay");
        // Waits on real time for the result screen, since the pay reply comes from the backend.
        assertEquals(PayResultActivity.class, Steps.awaitScreen(app, PayResultActivity.class).getClass());
        Steps.assertShows(app, "支付失败");
        // The request check runs last, so a failure message lists every request the test made.
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).contains("POST /app-mp/sodpay/1.0/dopay"));
    }
}
