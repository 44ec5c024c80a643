/*
 * Checks the service shop screens from the app's start, signed in: the store finder with its
 * detail, search, city tab and hours filter, the after-sales centres by tab, binding a consultant
 * from an experience centre, and the shop service answering the user's consultant. Each test opens
 * its screen by route through the location prompt, then waits on screen text and on the requests
 * the backend has recorded since a mark taken just before an action, and reads fields from the
 * bodies sent. Views are drawn with native graphics so sizes and scaled thumbs come out as on a
 * phone, and the app is closed after each test.
 */
package com.welreria.serviceshop;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.supervipservice.ServiceSteps.routeAskingLocation;
import static com.welreria.supervipservice.ServiceSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.serviceshop.service.IServiceShopService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welreria.appointmaintain.AftersalesSteps;
import com.welreria.r.AppDriver;
import com.welreria.serviceshop.activity.ServiceDeliverAndAfterSaleDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopDetailActivity;
import com.welreria.serviceshop.activity.ServiceShopExperienceCenterActivity;
import com.welreria.serviceshop.activity.ServiceShopHomeListActivity;
import com.welreria.serviceshop.activity.ServiceShopMainActivity;
import com.welreria.serviceshop.activity.ServiceShopSearchActivity;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.setting.AppSteps;
import com.welreria.supervipservice.ServiceSteps;
import com.welreria.vehicle.VehicleSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

/** The store finder, the stores by type, the exclusive sales consultant and the shop provider, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn with real graphics, as on a phone (the finder's range bar scales its thumbs)
public class ServiceShopTest {

    /**
     * JUnit runs this after each test, failed ones included.
     */
    @After
    public void closeApp() {
        ServiceSteps.close();
    }

    @Test
    public void theStoreFinderListsTheStoresOpensOnesDetailAndSearches() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // the finder asks for GPS first
        int mark = BackendStandIn.requests().size();
        // The route named MainPage opens the home list screen, and routeAskingLocation returns the
        // screen it opened.
        assertEquals(ServiceShopHomeListActivity.class,
                routeAskingLocation(app, "/RServiceShopModule/showServiceShopMainPage", new Bundle()).getClass());
        // describe writes a view's id then its quoted text, so this matches the store name in its
        // list row, not anywhere on screen.
        await(app, "the stores", () -> app.describe().contains("#tv_dot_name \"示例4S店\""));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicbi/1.0/searchBranchInfoListV2"));
        // Kept to return to the list once the detail has been checked.
        Activity finder = app.current;
        tapText(app, "示例4S店");
        assertEquals(ServiceShopDetailActivity.class, awaitScreen(app, ServiceShopDetailActivity.class).getClass());
        await(app, "the store's detail", () -> requestsSince(mark).contains("POST /app-mp/saicbi/1.0/searchBranchInfoDetailV2"));
        // Reads data.branch_code from the detail request's body: D001, the code of the store
        // tapped.
        assertEquals("D001", AppSteps.sent("POST /app-mp/saicbi/1.0/searchBranchInfoDetailV2", "data", "branch_code")); // the store tapped
        // Gives the detail time to fill in before its texts are read.
        app.idle(java.time.Duration.ofSeconds(1));
        assertEquals("示例4S店", text(app, "tvShopName"));
        assertEquals("营业时间：08:30-18:00", text(app, "tvServiceOperateTime"));
        await(app, "the store's reviews", () -> app.describe().contains("\"服务专业，环境很好\""));
        assertTrue(AppSteps.sent("POST /app-mp/comment/1.0/findCommentBySourceId", "data", "sourceId").startsWith("D001")); // the store tapped
        ((ServiceShopDetailActivity) app.current).showChangeDialog(new Gson().fromJson( // an R dealer's consultant: its badge
                "{\"status\":5701,\"dealerMark\":\"R\",\"saName\":\"周顾问\"}", ServiceSaleBindResponseBean.class));
        Dialog change = ShadowDialog.getLatestDialog();
        assertTrue(change.findViewById(VehicleSteps.id("iv_card_avatar_r_logo")).isShown());
        change.dismiss();

        // The driver had moved to the detail; clicks now go to the finder again.
        app.current = finder; // back to the list, then its search
        app.click("tv_search");
        Activity search = awaitScreen(app, ServiceShopSearchActivity.class);
        // Lets the location permission screen pass, then puts the search screen back as current.
        app.follow(java.time.Duration.ofSeconds(1)); // location: allowed
        app.current = search;
        int searched = BackendStandIn.requests().size();
        // Each word narrows the list by store name: 4S keeps 示例4S店 alone, 旗舰 keeps 飞凡上海旗舰店 alone,
        // 北京 matches none and shows 暂无数据.
        AppSteps.type(app, "et_search", "4S"); // the stores whose names hold the words typed
        await(app, "the stores 4S finds", () -> app.describe().contains("\"示例4S店\"") && !app.describe().contains("飞凡上海旗舰店"));
        assertTrue(requestsSince(searched).contains("POST /app-mp/saicbi/1.0/searchBranchInfoListV2"));
        AppSteps.type(app, "et_search", "旗舰");
        await(app, "the stores 旗舰 finds", () -> app.describe().contains("\"飞凡上海旗舰店\"") && !app.describe().contains("示例4S店"));
        AppSteps.type(app, "et_search", "北京");
        await(app, "no store for 北京", () -> app.describe().contains("\"暂无数据\"") && !app.describe().contains("飞凡上海旗舰店"));
    }

    @Test
    public void theFindersCityTabAndFilterOpenTheirPanelsAndTheFilterListsTheStoresItAsksFor() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        routeAskingLocation(app, "/RServiceShopModule/showServiceShopMainPage", new Bundle());
        await(app, "the stores", () -> app.describe().contains("#tv_dot_name \"示例4S店\""));
        for (String tab : new String[] {"linear_select_city", "linear_select_screen"}) {
            // Each tab toggles its own panel: a first tap must show it and a second hide it.
            String panel = tab.equals("linear_select_city") ? "linear_city" : "linear_screen";
            Thread.sleep(600); // the bar takes taps half a second apart (its clock is the wall clock)
            app.click(tab);
            assertTrue(panel, AppSteps.view(app, panel).isShown());
            Thread.sleep(600);
            app.click(tab);
            assertFalse(panel, AppSteps.view(app, panel).isShown());
        }
        for (String city : new String[] {"北京市", "上海市"}) { // 北京 has no stores (the empty state), then 上海's again
            Thread.sleep(600);
            app.click("linear_select_city");
            tapText(app, city);
            // For 北京 the empty state must show and 示例4S店 be gone; for 上海市 the reverse; comparing
            // each contains with the boolean checks both cases in one condition.
            boolean none = city.equals("北京市");
            await(app, city + "'s stores", () -> app.describe().contains("\"暂无数据\"") == none && app.describe().contains("\"示例4S店\"") != none
                    && (!none || AppSteps.view(app, "tv_empty_hint").getGlobalVisibleRect(new Rect()))); // the empty page has a size, on the screen
        }
        Thread.sleep(600);
        app.click("linear_select_screen");
        View hours = AppSteps.view(app, "seekbar_view"); // its 9:00 thumb dragged to the track's start: open from 8:00
        // Drawn once onto a bitmap of the view's own size before the touches reach it.
        hours.draw(new Canvas(Bitmap.createBitmap(hours.getWidth(), hours.getHeight(), Bitmap.Config.ARGB_8888))); // shown, as on a phone
        int[] at = new int[2];
        hours.getLocationInWindow(at);
        // Fractions of the bar's width, with the touch 20 px above its bottom edge and events 50
        // ms apart: down at 16%, moves to 13% and 10%, up at 10%.
        float[] xs = {0.16f, 0.13f, 0.1f, 0.1f}; // down on the thumb, two moves, up
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            hours.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, at[0] + hours.getWidth() * xs[i], at[1] + hours.getHeight() - 20, 0));
        }
        // Taken after the drag, so only the confirm tap's list request counts.
        int mark = BackendStandIn.requests().size();
        Thread.sleep(600);
        app.click("tv_select_screen_btn");
        await(app, "the stores open from 8:00", () -> requestsSince(mark).contains("POST /app-mp/saicbi/1.0/searchBranchInfoListV2")
                && !app.describe().contains("示例4S店") && app.describe().contains("\"飞凡上海旗舰店\""));
        // Minutes from midnight: 480 is 8 × 60, 8:00, and 1020 is 17 × 60, 17:00.
        assertEquals("480", AppSteps.sent("POST /app-mp/saicbi/1.0/searchBranchInfoListV2", "data", "businessStartHour")); // as the bar shows
        assertEquals("1020", AppSteps.sent("POST /app-mp/saicbi/1.0/searchBranchInfoListV2", "data", "businessEndHour")); // its end thumb untouched: 17:00
        assertTrue(AppSteps.view(app, "linear_select_screen").isShown()); // the bar stays
    }

    @Test
    public void theAfterSalesTabListsItsCentresAndOpensOnesAdvisers() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("type", "2"); // the third tab: after-sales centres
        int mark = BackendStandIn.requests().size();
        Activity centres = routeAskingLocation(app, "/RServiceShopModule/showServiceShopNewMainPage", extras);
        assertEquals(ServiceShopMainActivity.class, centres.getClass());
        await(app, "the centres", () -> app.describe().contains("#tv_dot_name \"飞凡上海旗舰店\""));
        // The after-sales screen lists its centres through its own request, not the finder's.
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicbi/1.0/searchAfterSaleCenterListByR"));
        tapText(app, "飞凡上海旗舰店");
        assertEquals(ServiceDeliverAndAfterSaleDetailActivity.class,
                awaitScreen(app, ServiceDeliverAndAfterSaleDetailActivity.class).getClass());
        await(app, "the advisers", () -> app.describe().contains("#tv_name \"李顾问\""));
        assertEquals("售后顾问", text(app, "tv_adviser"));
        AftersalesSteps.returnTo(app, centres); // back: 北京市 has none
        // The city bar shows 上海市; tapping it opens the choice where 北京市 is then tapped.
        tapText(app, "上海市");
        tapText(app, "北京市");
        await(app, "北京's centres", () -> app.describe().contains("\"暂无数据\"") && !app.describe().contains("飞凡上海旗舰店"));
        tapText(app, "北京市"); // back to 上海市: each tab lists the centres of its type
        tapText(app, "上海市");
        TabLayout tabs = (TabLayout) AppSteps.view(app, "tabLayout");
        View screen = app.current.getWindow().getDecorView();
        // One 360 × 640 bitmap canvas, drawn on again at each poll below.
        Canvas frame = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        String[] own = {"飞凡上海旗舰店", "飞凡上海交付中心"}; // 飞凡天地 (centerType 1), 交付中心 (2)
        // Tab 1 must show own[1], the delivery centre, and not own[0]; tab 0 then the reverse,
        // each checked against the other tab's centre.
        for (int tab : new int[] {1, 0}) {
            AppDriver.tap(tabs.getTabAt(tab).view);
            await(app, own[tab] + " alone", () -> {
                screen.draw(frame); // frames drawn, as on a phone: the pager scrolls to the tab
                // shown() rather than describe, since the pager's pages beside the current one are
                // laid out too and would match.
                return shown(screen).contains(own[tab]) && !shown(screen).contains(own[1 - tab]);
            });
        }
    }

    /** The texts on the screen (a pager's pages beside the shown one are laid out off it). */
    private static String shown(View v) {
        // A view not shown or with no area on screen adds nothing, nor do its children, which
        // drops the off-screen pages.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return "";
        }
        // A TextView's text with a newline, then each child's texts in child order, depth first.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void pickingAnExperienceCentreBindsAConsultant() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        Activity centres = routeAskingLocation(app, "/RCARServiceShopModule/showServiceShopExperienceCenterPage", new Bundle());
        assertEquals(ServiceShopExperienceCenterActivity.class, centres.getClass());
        await(app, "the centres", () -> app.describe().contains("#tv_experience_item_name \"示例4S店\""));
        tapText(app, "示例4S店");
        // Taken after choosing the centre, so the binding request checked is the one the confirm
        // tap sends.
        int mark = BackendStandIn.requests().size();
        app.click("tv_experience_ok");
        // The centre screen finishing marks the binding as done.
        await(app, "the binding", () -> centres.isFinishing());
        assertTrue(requestsSince(mark).contains("POST /api/vcfriend/sale/standard/add"));
        assertEquals("已为您分配优质顾问", ServiceSteps.toast());
    }

    @Test
    public void theShopProviderAnswersTheUsersExclusiveConsultant() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        int mark = BackendStandIn.requests().size();
        List<String> answers = new ArrayList<>();
        // Each value the call emits is added to answers as it arrives.
        ServiceManager.getInstance().getService(IServiceShopService.class).getSaleExclusive("").subscribe(answers::add);
        // The answer comes later, so this polls until the first one is in.
        await(app, "the consultant", () -> !answers.isEmpty());
        // The answer is JSON text holding the consultant's name; on failure the message is the
        // answer itself.
        assertTrue(answers.get(0), answers.get(0).contains("\"saName\":\"周顾问\""));
        assertTrue(requestsSince(mark).contains("POST /api/vcfriend/sale/standard/exclusive"));
    }
}
