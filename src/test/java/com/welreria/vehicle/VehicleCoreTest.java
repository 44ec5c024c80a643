/*
 * Starts the app signed in through AppSteps and opens vehicle screens by their router paths, most
 * with the car's VIN as an extra. Each test waits with await until the screen shows values from
 * the backend's replies, then checks which backend calls were made after a mark taken once the app
 * had started. One test calls RemoteReservation's countdown directly, with no screen. The private
 * helpers read a TextView by id name, dig the text out of the vehicle screens' own toast views,
 * and walk from the vehicle home to find-the-car. Native graphics mode makes drawing run real
 * pixel code.
 */
package com.welreria.vehicle;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.setting.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.main.activity.VehicleDetailStateActivity;
import com.welreria.vehicle.main.activity.VehicleMainContainerActivity;
import com.welreria.vehicle.main.activity.location.VehicleNavigationActivity;
import com.welreria.vehicle.main.activity.location.VehiclePOINavigationActivity;
import com.welreria.vehicle.main.activity.location.VehicleSearchPOIActivity;
import com.welreria.vehicle.main.activity.mycar.VehicleSetEmergencyContactActivity;
import com.welreria.vehicle.main.activity.mycar.VehicleListActivity;
import com.welreria.vehicle.main.activity.reservation.VehicleReservationMainActivity;
import com.welreria.vehicle.main.activity.security.VehicleSecurityActivity;
import com.welreria.vehicle.main.viewbinder.RemoteReservation;
import com.welreria.vehicle.module.guide.flow.SecurityFlowNavigator;
import com.welreria.vehicle.web.VehicleBridgeWebViewActivity;
import com.welreria.vehicle.web.VehicleSimpleWebViewActivity;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.List;

import standin.backend.BackendStandIn;

/** The vehicle core's screens, each opened by its route from the app's start, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn with real graphics, as on a phone (the map's scale bar is a nine-patch)
public class VehicleCoreTest {

    /**
     * The car the backend binds to the signed-in user. carServiceTellsTheBoundCar expects it as
     * the selected VIN, and the key push names it too.
     */
    private static final String VIN = "LSJA24U61MG000001";

    /**
     * Each call builds a new Bundle, so extras that one screen adds never reach the next route.
     */
    private static Bundle vin() {
        Bundle extras = new Bundle();
        extras.putString("vin", VIN);
        return extras;
    }

    @Test
    public void vehicleStateShowsTheRangeTheCarReports() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // The mark comes after start-up, so only the calls made by the state screen are checked.
        int mark = BackendStandIn.requests().size();
        assertEquals(VehicleDetailStateActivity.class, app.route("/vehicle_main/VehicleStateActivity", vin()).getClass());
        // describe() quotes view texts, so "\"420\"" matches a view whose whole text is 420, not a
        // longer number containing it.
        await(app, "the state", () -> app.describe().contains("\"420\"")); // driving_range
        await(app, "the temperature", () -> "24".equals(text(app, "tv_state_interior_temperature"))); // the reply's, not the intent's
        assertTrue(requestsSince(mark).contains("POST /app-mp/vehicle/1.0/getLastStatus"));
    }

    @Test
    public void myCarsListsTheBoundCars() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        int mark = BackendStandIn.requests().size();
        assertEquals(VehicleListActivity.class, app.route("/vehicle_main/showMyLoveCarViewController", vin()).getClass());
        // Both texts must show, the model from the bound-car list and the contact's name from the
        // same load, before the retry button is checked.
        await(app, "the cars", () -> shows(app, "tv_car_model", "R7 长续航版") && app.describe().contains("#tv_contact_value \"张三\""));
        assertFalse("重试 shows though the cars have loaded", view(app, "tv_retry_btn").isShown());
        assertTrue(requestsSince(mark).contains("POST /app-mp/user/4.2/findBoundVinList"));
    }

    @Test
    public void reservationsListTheCarsReservations() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        int mark = BackendStandIn.requests().size();
        assertEquals(VehicleReservationMainActivity.class,
                app.route("/vehicle_main/showRemoteFunctionReservationController", vin()).getClass());
        RecyclerView list = (RecyclerView) view(app, "rv_reservation");
        // The adapter is null until the reply arrives, so it is tested before getItemCount(). The
        // count of 2 is the number of reservations in the reply.
        await(app, "the reservations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(requestsSince(mark).contains("POST /app-mp/vehicle/1.0/listReservation"));
    }

    @Test
    public void aWeeklyReservationWhoseTimeHasPassedTodayCountsDownToNextWeek() {
        // Index = DAY_OF_WEEK − 1, so Sunday (1) is slot 0 and a Wednesday run (4) sets slot 3.
        // Only today is marked, at 00:00, a time that has already passed today.
        int[] weeks = new int[7];
        weeks[java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) - 1] = 1; // today only, at 00:00
        String countdown = RemoteReservation.getFriendlyCountdownTime(false, weeks, 0, 0);
        // With today's time passed and no other day marked, the next run is seven days away, so
        // the text must count days rather than hours until midnight.
        assertTrue(countdown, countdown.contains("天")); // days away, not tomorrow's 00:00
    }

    @Test
    public void antiTheftShowsTheCarsState() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        int mark = BackendStandIn.requests().size();
        assertEquals(VehicleSecurityActivity.class,
                app.route("/vehicle_main/showVehicleSecurityViewController", vin()).getClass());
        await(app, "the car's state", () -> !text(app, "tv_door_status").isEmpty());
        // Drawing the whole window into an off-screen 360×640 bitmap makes each view run its draw
        // code, the map's nine-patch scale bar included. The test fails if any draw throws.
        app.current.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888))); // its scale bar too
        assertTrue(requestsSince(mark).contains("POST /app-mp/vehicle/1.0/getLastStatus"));
    }

    @Test
    public void simpleWebViewLoadsItsPage() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("key_ds_title", "用车指南");
        extras.putString("key_ds_url", BackendStandIn.url() + "h5/guide.html");
        assertEquals(VehicleSimpleWebViewActivity.class, app.route("/vehicle_common/simpleWebView", extras).getClass());
        assertEquals("用车指南", text(app, "toolbar_title"));
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it,
        // so this checks which page the screen asked for.
        assertEquals(BackendStandIn.url() + "h5/guide.html", shadowOf((WebView) view(app, "web_view")).getLastLoadedUrl());
    }

    @Test
    public void carServiceTellsTheBoundCar() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        CarService cars = RouterManager.getInstance().getService(CarService.class);
        // The method reference calls hasBindCar again on each await pass. It turns true once the
        // bound-car list has arrived.
        await(app, "the bound cars", cars::hasBindCar);
        // The selected VIN is the first bound car's, which is why it equals VIN.
        assertEquals(VIN, cars.getSelectVin()); // the first bound car
    }

    @Test
    public void homeUnlocksTheCarAndShowsTheStateItReports() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        assertEquals(VehicleMainContainerActivity.class, app.route("/vehicle_main/showVehicleHomePage", new Bundle()).getClass());
        await(app, "the car's state", () -> shows(app, "tv_vehicle_lock_state", "已锁车"));
        // The mark is taken after the home has loaded, so made holds only the unlock and the
        // status polling that follows it.
        int mark = BackendStandIn.requests().size();
        // The unlock button lies further down the home, so it is scrolled into view before the
        // click.
        app.scrollTo(view(app, "tv_vehicle_unlock"));
        app.click("tv_vehicle_unlock");
        await(app, "the unlocked car", () -> shows(app, "tv_vehicle_lock_state", "未锁车"));
        List<String> made = requestsSince(mark);
        // made.toString() is the failure message, so a failing run lists every call made.
        assertTrue(made.toString(), made.contains("POST /app-mp/vehicle/1.0/unlock"));
        assertTrue(made.contains("POST /app-mp/vehicle/1.0/getControlStatus"));
        // toast() reads the custom toast view; ShadowToast's own text would be empty for it.
        assertEquals("指令执行成功", toast());
    }

    @Test
    public void findTheCarOpensFromHomeWithTheCarsPosition() throws Exception {
        AppDriver app = findTheCar();
        // The end field names the car's position, taken from the home's state.
        assertEquals("车辆位置", text(app, "tv_end_location"));
    }

    @Test
    public void aPlaceSearchedFromFindTheCarIsSentToTheCar() throws Exception {
        AppDriver app = findTheCar();
        // Tapping the input field opens the separate search screen rather than typing in place.
        app.click("et_input");
        AppSteps.awaitScreen(app, VehicleSearchPOIActivity.class);
        RecyclerView found = (RecyclerView) view(app, "rvPoi");
        // The list's adapter is created only when the search history arrives, so typing before
        // then could search a list that is not there yet.
        await(app, "the search history", () -> found.getAdapter() != null); // the list is made when it comes
        // A query with no match shows the empty view with its fixed text.
        AppSteps.type(app, "et_input", "无此地");
        await(app, "the no-result text", () -> view(app, "view_empty").isShown());
        assertEquals("没有找到相关地点", text(app, "view_empty"));
        AppSteps.type(app, "et_input", "人民广场");
        app.click("tv_search");
        await(app, "the places found", () -> found.getChildCount() > 0);
        // With no phone location there is nothing to measure from, so the distance stays empty.
        assertEquals("", text(app, "tv_search_distance")); // no fix of the phone: no distance
        AppDriver.tap(found.getChildAt(0));
        android.app.Activity place = AppSteps.awaitScreen(app, VehiclePOINavigationActivity.class);
        app.follow(java.time.Duration.ofSeconds(1)); // location permission: allowed
        // follow() may leave the permission screen as current, so the place screen is made current
        // again before its views are read.
        app.current = place;
        assertEquals("人民广场", text(app, "et_input"));
        // The mark starts just before the send, so only the share call and what follows it are
        // counted.
        int mark = BackendStandIn.requests().size();
        app.click("tv_poi_send_car");
        await(app, "the place sent", () -> "已发送至车机".equals(toast()));
        assertTrue(requestsSince(mark).toString(), requestsSince(mark).contains("GET /open-api/location/share"));
        // lastIndexOf finds the share call's position in the full log. The query string is read
        // from BackendStandIn.queries() at that same position.
        int share = BackendStandIn.requests().lastIndexOf("GET /open-api/location/share");
        // Prefixing "?" lets Uri.parse treat the raw query as a URI query, so getQueryParameter
        // splits and decodes each field.
        android.net.Uri sent = android.net.Uri.parse("?" + BackendStandIn.queries().get(share)); // the place sent
        assertEquals("人民广场", sent.getQueryParameter("destination"));
        // The coordinates are the ones sent for the searched place, joined as "lat,lng", e.g.
        // "31.2304,121.4737".
        assertEquals("31.2304,121.4737", sent.getQueryParameter("latitude") + "," + sent.getQueryParameter("longitude"));
    }

    @Test
    public void aKeyPushAnsweredEndsTheSecurityGuidesHint() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // Routing the alarm's question, then tapping 去查看, arms the guide so that it runs the next
        // time the home opens.
        app.route("/vehicle_secondary_security/main", new Bundle()); // the security alarm's question
        app.click("tv_go_look"); // 去查看: the guide runs when the home shows next
        android.app.Activity home = app.route("/vehicle_main/showVehicleHomePage", new Bundle());
        // The hint is checked on the home activity itself, since SecurityFlowNavigator tracks it
        // per activity.
        await(app, "the guide's hint", () -> SecurityFlowNavigator.getInstance().isShowing(home));
        Bundle push = new Bundle();
        // A push of type vehicle_key_grant for this VIN is delivered by routing its Bundle to the
        // key-authorisation dialog.
        push.putString("ida_extra_key_push_message_type", "vehicle_key_grant");
        push.putString("ida_extra_key_push_message_vin", VIN);
        app.route("/vehicle_secondary_bluetooth_auth/dialog", push);
        app.click("btn_ok"); // the key push answered: the guide ends
        // A second of idle lets the guide react to the answered push before its state is read.
        app.idle(java.time.Duration.ofSeconds(1));
        assertFalse("the guide's hint stays on the home", SecurityFlowNavigator.getInstance().isShowing(home));
    }

    /** The vehicle home's find-the-car screen, opened once the home shows the car's state. */
    private static AppDriver findTheCar() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        app.route("/vehicle_main/showVehicleHomePage", new Bundle());
        // Waiting for the door state ensures the home has its car reply before the location entry
        // is scrolled to and tapped.
        await(app, "the car's state", () -> shows(app, "tv_vehicle_door_state", "车门已关"));
        app.scrollTo(view(app, "tv_entry_location"));
        app.click("tv_entry_location");
        assertEquals(VehicleNavigationActivity.class, AppSteps.awaitScreen(app, VehicleNavigationActivity.class).getClass());
        return app;
    }

    @Test
    public void anEmergencyContactWithAMalformedNumberIsNotSaved() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("sec_extra_key_vin", VIN);
        android.app.Activity contact = app.route("/vehicle_secondary_my_car/sec", extras);
        assertEquals(VehicleSetEmergencyContactActivity.class, contact.getClass());
        AppSteps.type(app, "et_contact_name", "李四");
        // The number contains letters, so the screen's format check must refuse it.
        AppSteps.type(app, "et_contact_phone", "1380000abcd");
        // The mark is taken before either save, and the first save is shown to send nothing, so
        // the later contains() can only match the second save.
        int mark = BackendStandIn.requests().size();
        // Save enables only once both fields hold text, so the test waits for it rather than
        // clicking early.
        await(app, "the save button", () -> view(app, "btn_save_emergency_contact").isEnabled());
        app.click("btn_save_emergency_contact");
        app.idle(java.time.Duration.ofSeconds(1));
        assertEquals("请输入正确的联系人手机号", toast());
        assertFalse(requestsSince(mark).contains("POST /app-mp/user/1.0/addOrUpdateEmergencyContact"));

        // An 11-digit number passes the check; the screen sends the contact and closes.
        AppSteps.type(app, "et_contact_phone", "13900001111");
        app.click("btn_save_emergency_contact");
        await(app, "the saved contact", contact::isFinishing);
        assertTrue(requestsSince(mark).contains("POST /app-mp/user/1.0/addOrUpdateEmergencyContact"));
    }

    @Test
    public void bridgeWebViewAnswersThePagesCallWithTheUsersNickname() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // The bridge's answers draw on the vehicle part's token, which that part takes
        // asynchronously after the login.
        await(app, "the vehicle part's token", () -> !android.text.TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken()));
        Bundle extras = new Bundle();
        extras.putString("key_ds_url", BackendStandIn.url() + "h5/guide.html");
        assertEquals(VehicleBridgeWebViewActivity.class, app.route("/vehicle_common/bridgeWebView", extras).getClass());
        WebView web = (WebView) view(app, "webContainer");
        assertEquals(BackendStandIn.url() + "h5/guide.html", shadowOf(web).getLastLoadedUrl());
        // The shadow returns the object registered under "_dsbridge". Its call(method, json) is
        // invoked by reflection, as the page's script would, and setAccessible allows a class that
        // is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge"); // what the page's script calls
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // _dscbstub names the callback that the answer is evaluated into, here dscb1, so each
        // reply can be matched to its call.
        call.invoke(bridge, "getNickName", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        app.idle(java.time.Duration.ofMillis(200));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("R车主"));
        call.invoke(bridge, "getNoSuchThing", "{\"data\":{},\"_dscbstub\":\"dscb2\"}"); // a call the app has no answer for
        app.idle(java.time.Duration.ofMillis(200));
        // For a method with no handler, the reply still calls dscb2, with an empty string.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains("dscb2(\"\")"));
        String token = VehicleBusinessCacheManager.getUserToken();
        call.invoke(bridge, "getToken", "{\"data\":{},\"_dscbstub\":\"dscb3\"}"); // the app's own page gets the user's token
        app.idle(java.time.Duration.ofMillis(200));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("dscb3(") && answer.contains(token));
        // After the WebView loads a page on another host, the same getToken call must answer
        // without the token.
        web.loadUrl("https://pages.elsewhere.test/offer.html"); // a link on the page leads to another site: it gets none
        call.invoke(bridge, "getToken", "{\"data\":{},\"_dscbstub\":\"dscb4\"}");
        app.idle(java.time.Duration.ofMillis(200));
        answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("dscb4(") && !answer.contains(token));
    }

    /** Whether the view with this id name is there and shows this text. */
    private static boolean shows(AppDriver app, String idName, String expected) {
        // An absent view or a view that is not a TextView counts as not showing the text.
        android.view.View v = view(app, idName);
        return v instanceof TextView && expected.equals(((TextView) v).getText().toString());
    }

    /** The text of the last toast; the vehicle screens' toasts have their own view. */
    private static String toast() {
        // Robolectric records the last toast shown; with none, null is returned.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with no custom view is a plain text toast, and ShadowToast holds its text
        // directly.
        if (t.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        // ArrayDeque.add appends at the tail and pop takes the head, so the views are visited
        // breadth-first. The first non-empty TextView nearest the root wins, and an icon or empty
        // label is skipped.
        java.util.Deque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(t.getView());
        while (!views.isEmpty()) {
            android.view.View v = views.pop();
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                return ((TextView) v).getText().toString();
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        // A custom view holding no text yields null, the same as no toast at all.
        return null;
    }
}
