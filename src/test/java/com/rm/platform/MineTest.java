package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alnetor.module.mine.biz.vip.view.MineVipLevelActivity;
import com.alnetor.module.mine.biz.vip.view.PointsSignActivity;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab (/MineModule/MineService), the member centre and the daily sign-in of com.alnetor.module.mine. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void mineTabShowsTheUsersNameCountsAndPoints() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        Steps.tapText(app, "我的");
        Steps.assertShows(app, "#tv_user_name \"R车主小王\"");
        Steps.assertShows(app, "#tv_fans_num \"5\"");
        Steps.assertShows(app, "#tv_user_point \"1280\"");
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).contains("POST /app-mp/uais/1.1/fetchCcmUserInfoV2"));
    }

    @Test
    public void memberCentreShowsTheLevelsAndTasks() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        assertEquals(MineVipLevelActivity.class, app.route("/RMemberCenter/MainPage", new Bundle()).getClass());
        Steps.assertShows(app, "每天签到一次 +5R值");
        Steps.assertShows(app, "#tv_level \"R2\"");
        Steps.assertShows(app, "#iv_member_point \"260\"");
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).containsAll(java.util.List.of(
                "GET /api/level/value/getValue", "GET /api/level/task/getList")));
    }

    @Test
    public void dailySignInSignsTheUserInAndShowsTheirPoints() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        assertEquals(PointsSignActivity.class, app.route("/RMineModule/showSignCalendarPage", new Bundle()).getClass());
        Steps.assertShows(app, "#tv_points \"1280\"");
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).containsAll(java.util.List.of(
                "GET /api/energy/task/r/app/signInState", "POST /api/energy/task/r/app/dailySignIn")));
    }
}
