/*
 * Opens a coupon order's detail by route for a fixed order id. From there it follows the coupon
 * code to the QR screen and the action button to the refund application, checking the applyRefund
 * call and the refund's detail. A second case checks that submitting with no cause selected only
 * shows a toast. openOrder serves both tests and returns only once the 申请退款 action is shown, so
 * each starts on a loaded order.
 */
package com.welreria.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.coupon.activity.CouponOrderDetailActivity;
import com.welreria.coupon.activity.CouponQRCodeActivity;
import com.welreria.coupon.activity.CouponRefundApplyActivity;
import com.welreria.coupon.activity.CouponRefundDetailActivity;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** A coupon order: its detail and QR code, a refund applied for with a cause, then the refund's detail. */
@RunWith(RobolectricTestRunner.class)
public class CouponOrderRefundTest {

    private static AppDriver openOrder() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("uoId", "UO20240001");
        app.route("/RCouponCenter/showCouponOrderDetailPage", extras);
        assertEquals(CouponOrderDetailActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "申请退款"));
        return app;
    }

    @Test
    public void orderShowsItsCodeAndARefundIsApplied() throws Exception {
        AppDriver app = openOrder();
        // The mark is read after the order has loaded, so only the calls made by the code and
        // refund steps are counted.
        int start = BackendStandIn.requests().size();
        assertTrue(app.describe().contains("B20240001"));
        // Kept because app.current is set back by hand once the QR screen finishes.
        android.app.Activity order = app.current;
        app.click("tv_coupon_code");
        UserSteps.awaitScreen(app, CouponQRCodeActivity.class);
        assertTrue(app.describe().contains("C2024000102"));
        app.current.finish();
        app.current = order;

        app.click("btn_coupon_action");
        UserSteps.awaitScreen(app, CouponRefundApplyActivity.class);
        assertTrue(UserSteps.awaitText(app, "买多了/买错了"));
        // Checking the first cause is what lets the submit go through; the next test shows the
        // refusal without one.
        app.click("cb_check"); // the first cause
        app.click("btn_submit");
        UserSteps.awaitScreen(app, CouponRefundDetailActivity.class);
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/coupon/1.0/applyRefund"));
        assertTrue(UserSteps.awaitText(app, "RF20240001"));
        assertTrue(app.describe().contains("退款成功"));
    }

    @Test
    public void refundWithoutACauseIsNotSent() throws Exception {
        AppDriver app = openOrder();
        app.click("btn_coupon_action");
        UserSteps.awaitScreen(app, CouponRefundApplyActivity.class);
        // The mark is read just before submit, so any applyRefund call from that tap would appear
        // after it.
        int before = BackendStandIn.requests().size();
        app.click("btn_submit");
        assertEquals("请选择退款原因", UserSteps.toast());
        assertFalse(UserSteps.requestsSince(before).contains("POST /app-mp/coupon/1.0/applyRefund"));
    }
}
