package com.welreria.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.im.activity.RMIMSelectDealerActivity;
import com.welreria.login.Journey;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Change dealer: the dealers of the default city, a dealer chosen enables the commit, another city picked is searched. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

    private AppDriver app;

    /** Leaves the app: the screens' onDestroy drops what they left in the app's singletons (the permission request's debounce). */
    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void changeBindListsTheCitysDealers() throws Exception {
        app = changeBind();
        assertTrue(BackendStandIn.requests().contains("POST /app-mp/saicbi/1.0/searchBranchInfoListV2"));
        assertEquals("共2家经销商", Journey.text(app, "tv_dealerCount"));
        assertFalse(Journey.view(app, "btn_commit").isEnabled());
        AppDriver.tap(Journey.<RecyclerView>view(app, "recycler_view").getChildAt(0));
        assertTrue(Journey.view(app, "btn_commit").isEnabled());
    }

    @Test
    public void cityFilterListsTheCitiesAndSearchesThePickedOne() throws Exception {
        app = changeBind();
        int mark = BackendStandIn.requests().size();
        app.click("city");
        Journey.until(app, () -> app.describe().contains("北京市"));
        UserSteps.tapText(app, "北京市");
        Journey.until(app, () -> Journey.requestsSince(mark).contains("POST /app-mp/saicbi/1.0/searchBranchInfoListV2"));
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/saicbi/1.0/getAllBranchCityV2"));
        assertEquals("北京市", Journey.text(app, "city"));
        Journey.until(app, () -> !app.describe().contains("#city_recycler")); // the city panel closes on the dealers
        assertEquals("北京市", AppSteps.sent("POST /app-mp/saicbi/1.0/searchBranchInfoListV2", "data", "city")); // its dealers searched
        Journey.until(app, () -> "共0家经销商".equals(Journey.text(app, "tv_dealerCount"))); // none there: 上海's leave the list
        assertEquals(0, Journey.<RecyclerView>view(app, "recycler_view").getChildCount());
    }

    @Test
    public void theReasonPickedByAFingerIsSentWithTheChange() throws Exception {
        app = changeBind();
        AppDriver.tap(Journey.<RecyclerView>view(app, "recycler_view").getChildAt(0));
        app.click("btn_commit"); // 确定: the reason dialog
        app.click("rb_too_far");
        app.click("tv_commit"); // 提交
        Journey.until(app, () -> BackendStandIn.requests().contains("POST /api/vcfriend/sale/change/toc"));
        assertEquals("距离太远", AppSteps.sent("POST /api/vcfriend/sale/change/toc", null, "changeReason"));
    }

    /** From the app's start, signed in, to the change-dealer screen showing the default city's dealers. */
    private static AppDriver changeBind() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("saId", "2001");
        extras.putString("saleName", "周顾问");
        extras.putString("saMobile", "13900000001");
        extras.putString("dealerCode", "D001");
        Activity dealers = app.route("/RCounselor/changeBind", extras);
        assertEquals(RMIMSelectDealerActivity.class, dealers.getClass());
        app.follow(Duration.ofSeconds(1)); // the location permission, granted
        app.current = dealers;
        Journey.until(app, () -> app.describe().contains("示例4S店"));
        return app;
    }
}
