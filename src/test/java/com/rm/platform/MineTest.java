/*
 * Tests of the mine tab, member centre, daily sign-in and online service. Each test starts the app
 * through Steps, notes how many backend requests had been made, drives screens by routes and taps,
 * and checks both the shown texts and the requests made after that mark. Tests that open a screen
 * from home finish it and set app.current back to the saved home activity, so later lookups and
 * taps go to home's views. assertShowsTheChatPage reads the WebView's last loaded URL and fetches
 * that page itself.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnetor.module.mine.biz.vip.view.MineVipLevelActivity;
import com.alnetor.module.mine.biz.vip.view.MineVipLevelDetailActivity;
import com.alnetor.module.mine.biz.vip.view.PointsSignActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welreria.login.Journey;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.onlineservice.activity.OnlineServiceActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.BackendStandIn;

/**
 * The mine tab (/MineModule/MineService), the member centre and the daily sign-in of com.alnetor.module.mine, and the
 * online customer service that the tab's headset and the after-sales pages' 帮助 open.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void mineTabShowsTheUsersNameCountsAndPoints() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        // The mark: requestsSince(before) holds only this test's later requests, while
        // requestsSince(0), the whole list, serves as the failure message.
        int before = Steps.requestsSince(0).size();
        Steps.tapText(app, "我的");
        Steps.assertShows(app, "#tv_user_name \"R车主小王\"");
        Steps.assertShows(app, "#tv_fans_num \"36\"");
        Steps.assertShows(app, "#tv_user_point \"1280\"");
        // Checked after the texts show, because the reply that fills them arrives on a real
        // thread.
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).contains("POST /app-mp/uais/1.1/fetchCcmUserInfoV2"));
        Steps.assertShows(app, "#tv_follow_num \"12\"");
        Activity home = app.current;
        View info = Steps.view(app, "cl_social_info"); // the user's avatar, name and tags
        // Searching from the parent of cl_social_info finds the header's avatar rather than the
        // first iv_avatar anywhere on the screen.
        View avatar = ((View) info.getParent()).findViewById(Steps.id("iv_avatar")); // the header's own: 社区's hidden carousel holds another
        // The avatar's vertical centre, for example top 40 and height 80 give y = 80. It must lie
        // in info's [top, bottom), so a finger there lands on info.
        int y = avatar.getTop() + avatar.getHeight() / 2;
        assertTrue(info.getTop() <= y && y < info.getBottom()); // a finger on his avatar opens his space
        AppDriver.tap(info);
        assertEquals(SocialPersonalSpaceActivity.class, Journey.next(app).getClass());
        Steps.assertShows(app, "我的动态");
        app.current.finish();
        // Once the space screen is finished, home becomes the current screen again so view lookups
        // go to its views.
        app.current = home;
        AppDriver.tap(Steps.view(app, "fl_v4")); // 粉丝: she follows her newest fan back
        Journey.next(app);
        Steps.assertShows(app, "车友赵01");
        // tapText searches depth-first and takes the first shown match, which is the top row's 关注.
        Steps.tapText(app, "关注"); // the first row's
        app.current.finish();
        app.current = home;
        Steps.tapText(app, "优品");
        // Leaving the tab and returning reloads the counts, so the follow-back raises 12 to 13.
        Steps.tapText(app, "我的"); // shown again: her counts reloaded
        Steps.assertShows(app, "#tv_follow_num \"13\"");
    }

    @Test
    public void memberCentreShowsTheLevelsAndTasks() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        assertEquals(MineVipLevelActivity.class, app.route("/RMemberCenter/MainPage", new Bundle()).getClass());
        Steps.assertShows(app, "每天签到一次 +5R值");
        Steps.assertShows(app, "#tv_level \"R2\"");
        Steps.assertShows(app, "#iv_member_point \"260\"");
        // containsAll ignores order and any extra requests in between.
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).containsAll(java.util.List.of(
                "GET /api/level/value/getValue", "GET /api/level/task/getList")));
        app.click("iv_more"); // R值明细: 全部 lists the user's three records once, to its end (没有更多了)
        RecyclerView records = Steps.awaitScreen(app, MineVipLevelDetailActivity.class).findViewById(Steps.id("recyclerview"));
        // The end view is null until the adapter has made it, so the null check comes before
        // isShown.
        AppSteps.await(app, "the records' end", () -> records.findViewById(Steps.id("load_more_load_end_view")) != null
                && records.findViewById(Steps.id("load_more_load_end_view")).isShown());
        // Every record of the 全部 tab is in the adapter's data once it has reached its end.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size());
        Steps.tapText(app, "已失效"); // lists the expired record only
        // Takes the fragment at index 2, the third page, from the ViewPager's adapter and looks up
        // its own list, because the other pages have views with the same id.
        RecyclerView expired = ((FragmentPagerAdapter) ((ViewPager) Steps.view(app, "viewPager")).getAdapter()).getItem(2)
                .requireView().findViewById(Steps.id("recyclerview"));
        // The expired list fills after its own request, so its size is polled rather than read
        // once.
        AppSteps.await(app, "the expired record", () -> ((BaseQuickAdapter<?, ?>) expired.getAdapter()).getData().size() == 1);
    }

    @Test
    public void dailySignInSignsTheUserInAndShowsTheirPoints() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        assertEquals(PointsSignActivity.class, app.route("/RMineModule/showSignCalendarPage", new Bundle()).getClass());
        Steps.assertShows(app, "#tv_points \"1280\"");
        // Opening the page alone made both the state query and the sign-in post.
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).containsAll(java.util.List.of(
                "GET /api/energy/task/r/app/signInState", "POST /api/energy/task/r/app/dailySignIn")));
    }

    @Test
    public void helpAndTheMineTabsOnlineServiceOpenTheChatPageAfterLogin() throws Exception {
        // Logged out, so the online-service route stops at the login screen first.
        AppDriver app = Steps.startLoggedOut();
        Activity home = app.current;
        app.route("/RMaintainModule/MaintainMainPage", new Bundle());
        Steps.tapText(app, "帮助");
        Steps.awaitScreen(app, QuickLoginAcvtivity.class); // the online-service route is gated
        Steps.smsLogin(app);
        assertShowsTheChatPage(app);

        // The second path starts from home again, already logged in, so no login screen comes
        // between.
        app.current = home;
        Steps.tapText(app, "我的");
        app.click("iv_headset");
        Steps.tapText(app, "在线客服");
        assertShowsTheChatPage(app);
    }

    /** The online-service screen has loaded the stand-in's chat page (Robolectric's WebView fetches nothing: the test does). */
    private static void assertShowsTheChatPage(AppDriver app) throws Exception {
        // awaitScreen returns app.current even when its deadline passes, so this class check is
        // what fails on a timeout.
        assertEquals(OnlineServiceActivity.class, Steps.awaitScreen(app, OnlineServiceActivity.class).getClass());
        String url = shadowOf((WebView) Steps.view(app, "webContainer")).getLastLoadedUrl();
        // the service key of the build's environment, qa
        assertTrue(url, url.startsWith(BackendStandIn.url() + "robot/h5chat_SQ.html?sysNum=YOUR_QA_ONLINE_SERVICE_KEY"));
        // A real connection fetches the backend's page body; try-with-resources closes the stream
        // even when the assertion throws.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>在线客服</title>"));
        }
    }
}
