package com.welreria.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.coupon.activity.CouponCenterActivity;
import com.welreria.coupon.activity.CouponCenterDetailActivity;
import com.welreria.coupon.activity.CouponSubmitOrderActivity;
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;
import com.welreria.login.Journey;
import com.welreria.pay.UserSteps;
import com.welreria.pay.activity.SelectPayWayActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Coupon centre: a free coupon is claimed from the list, which ends after its coupons, each once; a coupon opens its own detail; a paid one goes through its detail and order to the cashier; a row's countdown stops when the list closes. */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {

    @Test
    public void freeCouponIsClaimedAndPaidCouponIsOrdered() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        app.route("/RCouponCenter/showCouponCenterPage", new Bundle());
        assertEquals(CouponCenterActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "保养工时抵扣券"));

        UserSteps.tapText(app, "免费领取");
        assertTrue(UserSteps.awaitRequest(app, "POST /app-mp/coupon/1.0/fetchCoupon", start));
        assertEquals("领取成功", UserSteps.toast());
        RecyclerView list = app.current.findViewById(R.id.recyclerview);
        Journey.until(app, () -> { // swiped to its end: the next page is empty, so each coupon shows once
            list.scrollBy(0, list.getHeight() / 2);
            return app.describe().contains("没有更多了");
        });
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        CouponCenterListItemViewData soon = new CouponCenterListItemViewData(); // on sale in an hour: its row counts down
        soon.setCouponName("限时抢购券");
        soon.setSellingFrom(String.valueOf(System.currentTimeMillis() + 3_600_000L));
        ((BaseQuickAdapter<CouponCenterListItemViewData, ?>) list.getAdapter()).addData(soon);
        app.idle(Duration.ofMillis(100));
        CountDownTimer countDown = ReflectionHelpers.<SparseArray<CountDownTimer>>getField(list.getAdapter(), "countDownMap").valueAt(0);
        assertTrue(shadowOf(countDown).hasStarted());

        Activity centre = app.current;
        UserSteps.tapText(app, "立即兑换"); // 精品配件兑换券 (103) opens its own detail
        UserSteps.awaitScreen(app, CouponCenterDetailActivity.class);
        assertTrue(UserSteps.awaitText(app, "精品配件兑换券"));
        app.current.finish(); // back
        app.current = centre;
        UserSteps.tapText(app, "立即购买");
        UserSteps.awaitScreen(app, CouponCenterDetailActivity.class);
        assertTrue(UserSteps.awaitText(app, "2020.01.01-2029.12.31"));
        app.click("btn_get_or_buy");
        UserSteps.awaitScreen(app, CouponSubmitOrderActivity.class);
        assertTrue(UserSteps.awaitText(app, "¥19.9"));
        app.click("btn_submit_order");
        UserSteps.awaitScreen(app, SelectPayWayActivity.class);
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/coupon/1.0/createOrderV2"));
        assertTrue(UserSteps.awaitText(app, "19.90"));
        centre.finish(); // the list closed: its countdown stops with it
        app.idle(Duration.ofMillis(100));
        assertFalse(shadowOf(countDown).hasStarted());
    }
}
