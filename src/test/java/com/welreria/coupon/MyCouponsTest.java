package com.welreria.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.welreria.coupon.activity.MyCouponDetailActivity;
import com.welreria.coupon.activity.MyCouponListActivity;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** My coupons: the list by platform, then a coupon's detail with its code. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @Test
    public void listLeadsToDetailWithCode() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        app.route("/RCouponCenter/showCouponListPage", new Bundle());
        assertEquals(MyCouponListActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "洗车服务券"));
        assertTrue(app.describe().contains("平台优惠券"));
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/coupon/1.0/getMyHubCouponList"));

        UserSteps.tapText(app, "洗车服务券");
        UserSteps.awaitScreen(app, MyCouponDetailActivity.class);
        assertTrue(UserSteps.awaitText(app, "C2024000102"));
        ImageView code = app.current.findViewById(app.current.getResources()
                .getIdentifier("iv_coupon_code", "id", "com.welreria.r"));
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap()); // the code as a QR image
    }
}
