package com.welreria.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.coupon.activity.MyCouponDetailActivity;
import com.welreria.coupon.activity.MyCouponListActivity;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;
import com.welreria.coupon.widget.CouponListView;
import com.welreria.login.Journey;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

/** My coupons: the list by platform, scrolled to its end (each coupon once), then two coupons' details, each its own; the type menu counts a type's usable coupons as its list holds them; a type's status tab lists its own. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @Test
    public void listLeadsToDetailWithCode() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        int start = BackendStandIn.requests().size();
        app.route("/RCouponCenter/showCouponListPage", new Bundle());
        assertEquals(MyCouponListActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "保养工时抵扣券"));
        assertTrue(app.describe().contains("平台优惠券"));
        assertTrue(UserSteps.requestsSince(start).contains("POST /app-mp/coupon/1.0/getMyHubCouponList"));

        // Scrolled to its end (the next page's rows arrive on the way), the list's last row, 没有更多了, is above the
        // note on using coupons (tv_coupon_use_info), where a finger reaches it; the last coupon above it opens.
        RecyclerView list = listOnScreen(app.current.getWindow().getDecorView());
        Journey.until(app, () -> {
            View end = scrollToEnd(app, list).findViewById(id("load_more_load_end_view"));
            return end != null && end.isShown();
        });
        AppDriver.tap(list.getChildAt(list.getChildCount() - 1));
        assertEquals(5, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()); // each platform coupon once
        Activity coupons = app.current;
        AppDriver.tap(list.getChildAt(list.getChildCount() - 2).findViewById(id("coupon_item_layout")));
        UserSteps.awaitScreen(app, MyCouponDetailActivity.class);
        assertTrue(UserSteps.awaitText(app, "C2024000102")); // 洗车服务券, the list's last
        ImageView code = app.current.findViewById(id("iv_coupon_code"));
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap()); // the code as a QR image

        app.current.finish(); // back; the coupon above opens its own detail
        app.current = coupons;
        AppDriver.tap(list.getChildAt(list.getChildCount() - 3).findViewById(id("coupon_item_layout")));
        UserSteps.awaitScreen(app, MyCouponDetailActivity.class);
        assertTrue(UserSteps.awaitText(app, "C2024000103"));
        assertTrue(app.describe().contains("充电服务券"));

        app.current.finish(); // back; the type menu's 服务券 counts the coupons its 未使用 tab lists
        app.current = coupons;
        app.click("tv_coupon_type_title");
        ArrayList<View> types = new ArrayList<>();
        app.current.getWindow().getDecorView().findViewsWithText(types, "服务券", View.FIND_VIEWS_WITH_TEXT);
        View service = types.stream().filter(type -> type.getId() == id("tv_type")).findFirst().get();
        String count = ((TextView) ((View) service.getParent()).findViewById(id("tv_count"))).getText().toString();
        UserSteps.tapText(app, "服务券");
        Journey.until(app, () -> shown(app) != null && !shown(app).isEmpty());
        assertEquals(String.valueOf(shown(app).size()), count);

        Thread.sleep(300); // a finger taps the title again after its 0.2 s window, which drops taps sooner (RxUtils.clicks)
        app.click("tv_coupon_type_title"); // 保养券's 已使用 tab lists its used coupon alone
        UserSteps.tapText(app, "保养券");
        UserSteps.tapText(app, "已使用");
        Journey.until(app, () -> app.describe().contains("机油滤芯抵扣券"));
        List<?> used = shown(app);
        assertEquals(1, used.size());
        assertEquals("机油滤芯抵扣券", ((MyCouponListItemViewData) used.get(0)).getCouponName());
    }

    /** The coupons of the type's tab on the screen (null: its list not made yet). */
    private static List<?> shown(AppDriver app) {
        View page = ((CouponListView) app.current.findViewById(id("coupon_list_view"))).getCurentFragment().getView();
        return page == null ? null : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(id("recyclerview"))).getAdapter()).getData();
    }

    /** Swipes the list up until it goes no further, as a user does; returns its last row. */
    private static View scrollToEnd(AppDriver app, RecyclerView list) {
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            app.idle(Duration.ofMillis(100));
        }
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** The coupon list of the tab on the screen (the pager keeps its neighbours' lists beside it). */
    private static RecyclerView listOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getId() == id("recyclerview") && view.isShown()
                && at[0] >= 0 && at[0] < view.getResources().getDisplayMetrics().widthPixels) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = listOnScreen(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.welreria.r");
    }
}
