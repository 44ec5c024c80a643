package com.welreria.rmim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hyphenate.easeui.rmimui.RMIMNavFragment;
import com.welreria.im.SignedIn;
import com.welreria.imsdk.ui.ChatActivity;
import com.welreria.imsdk.ui.RMIMShowLocationActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.rmim.salecard.activity.RMIMCardSaleStoreActivity;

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
    public void contactingTheRecommendedConsultantBindsAndOpensTheChat() throws Exception {
        AppDriver app = storeList();
        ImageView badge = Journey.view(app, "iv_card_avatar_r_logo");
        assertTrue(badge.isShown() && badge.getDrawable() != null); // 周顾问 (saMark R) shows the R badge's art
        assertFalse(Journey.view(app, "iv_card_avatar_s_logo").isShown()); // and no S badge
        app.click("tv_card_sale_hot_calling");
        assertEquals(ChatActivity.class, Journey.next(app).getClass());
        assertTrue(BackendStandIn.requests().contains("POST /api/vcfriend/sale/standard/add"));
        Journey.until(app, () -> app.describe().contains("周顾问"));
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

    private static AppDriver storeList() throws Exception {
        AppDriver app = SignedIn.start();
        Activity stores = app.route("/RCounselorStore/storeList", new Bundle());
        assertEquals(RMIMCardSaleStoreActivity.class, stores.getClass());
        app.follow(Duration.ofSeconds(1)); // the location permission, granted
        app.current = stores;
        Journey.until(app, () -> app.describe().contains("示例4S店") && app.describe().contains("周顾问"));
        return app;
    }
}
