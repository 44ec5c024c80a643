package com.welreria.rmim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hyphenate.easeui.rmimui.RMIMNavFragment;
import com.welreria.im.SignedIn;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.imsdk.ui.RMIMShowLocationActivity;
import com.welreria.login.Journey;
import com.welreria.onlineservice.activity.OnlineServiceActivity;
import com.welreria.r.AppDriver;
import com.welreria.rmim.salecard.activity.RMIMCardSaleStoreActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Pick a store and consultant: the recommended stores near the user, bind a consultant, navigate to a store (map stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @After
    public void deviceLosesItsFix() {
        AMapLocationClient.setTestLocation(null);
    }

    @Test
    public void contactingTheRecommendedConsultantBindsAndOpensTheChatAndAFailedListOffersOnlineConsulting() throws Exception {
        AppDriver app = storeList();
        assertTrue(app.describe().contains("请选择专属顾问")); // the consultant card under its label
        ImageView badge = Journey.view(app, "iv_card_avatar_r_logo");
        assertTrue(badge.isShown() && badge.getDrawable() != null); // 周顾问 (saMark R) shows the R badge's art
        assertFalse(Journey.view(app, "iv_card_avatar_s_logo").isShown()); // and no S badge
        assertFalse(app.describe().contains("在线咨询")); // the stores loaded: no error view
        swipe(app, 0.8f, 0.1f); // to the S store, whose 吴顾问 takes the same card
        Journey.until(app, () -> app.describe().contains("吴顾问") && Journey.view(app, "iv_card_avatar_s_logo").isShown());
        swipe(app, 0.1f, 0.8f); // and back
        Journey.until(app, () -> app.describe().contains("周顾问"));
        assertTrue(badge.isShown());
        assertFalse(Journey.view(app, "iv_card_avatar_s_logo").isShown()); // only the R badge on 周顾问
        app.click("tv_card_sale_hot_calling");
        assertEquals(ChatActivity.class, Journey.next(app).getClass());
        assertTrue(BackendStandIn.requests().contains("POST /api/vcfriend/sale/standard/add"));
        Journey.until(app, () -> app.describe().contains("周顾问"));

        BackendStandIn.fail("/api/vcfriend/sale/standard/recommend"); // the store list now fails
        openStores(app);
        Journey.until(app, () -> app.describe().contains("暂无门店信息"));
        assertFalse(app.describe(), app.describe().contains("联系TA")); // no empty consultant card above the hint
        app.click("tv_card_sale_error"); // 在线咨询
        assertEquals(OnlineServiceActivity.class, Journey.next(app).getClass());
    }

    @Test
    public void navigatingToTheStoreShowsItOnTheMapWithItsRoute() throws Exception {
        AMapLocation here = new AMapLocation("gps"); // the device has a fix near the store
        here.setLatitude(31.20);
        here.setLongitude(121.44);
        AMapLocationClient.setTestLocation(here);
        AppDriver app = storeList();
        app.click("iv_card_location"); // no map app installed: the in-app map
        Activity map = Journey.next(app);
        assertEquals(RMIMShowLocationActivity.class, map.getClass());
        assertEquals("示例4S店", Journey.text(app, "title"));
        app.idle(Duration.ofMillis(500)); // the user's own position on the map
        app.click("action");
        app.follow(Duration.ofSeconds(1)); // the location permission, if asked again
        app.current = map;
        assertTrue(app.describe(), ((RMIMShowLocationActivity) map).getSupportFragmentManager()
                .findFragmentById(SignedIn.id("fl_map_nav")) instanceof RMIMNavFragment);
    }

    @Test
    public void relocatingBindsTheConsultantAtTheFixFound() throws Exception {
        AMapLocation here = new AMapLocation("gps"); // the device finds itself in 徐汇区
        here.setLatitude(31.19);
        here.setLongitude(121.43);
        here.setCity("上海市");
        here.setCityCode("021");
        here.setDistrict("徐汇区");
        AMapLocationClient.setTestLocation(here);
        AppDriver app = storeList(); // the consultant's client set up
        Bundle extras = new Bundle();
        extras.putString("city", "上海市");
        extras.putString("district", "黄浦区");
        Activity districts = app.route("/RCounselorStore/districtSelect", extras);
        app.click("ll_relocation"); // 重新定位
        app.follow(Duration.ofSeconds(1)); // the location permission, granted
        app.current = districts;
        Journey.until(app, () -> app.describe().contains("上海市徐汇区")); // the place found
        Thread.sleep(300); // a user reads it before the next tap (one within 200 ms is taken for a double tap)
        app.click("tv_confirm");
        assertEquals(ChatActivity.class, Journey.next(app).getClass());
        JSONObject gps = new JSONObject(BackendStandIn.bodies().get(BackendStandIn.requests()
                .lastIndexOf("POST /api/vcfriend/sale/standard/add"))).getJSONObject("gps");
        assertEquals(31.19, gps.getDouble("latitude"), 1e-6);
        assertEquals(121.43, gps.getDouble("longitude"), 1e-6);
    }

    /** A finger drags across the store pager from one part of its width to another and lifts. */
    private static void swipe(AppDriver app, float from, float to) {
        View pager = Journey.view(app, "vp_card_stores");
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action,
                    at[0] + pager.getWidth() * (from + (to - from) * step / 10), at[1] + pager.getHeight() / 2f, 0));
        }
    }

    private static AppDriver storeList() throws Exception {
        AppDriver app = SignedIn.start();
        openStores(app);
        Journey.until(app, () -> app.describe().contains("示例4S店") && app.describe().contains("周顾问"));
        return app;
    }

    private static void openStores(AppDriver app) throws Exception {
        Activity stores = app.route("/RCounselorStore/storeList", new Bundle());
        assertEquals(RMIMCardSaleStoreActivity.class, stores.getClass());
        app.follow(Duration.ofSeconds(1)); // the location permission, granted
        app.current = stores;
    }
}
