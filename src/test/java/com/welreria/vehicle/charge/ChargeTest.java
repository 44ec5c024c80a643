/*
 * Drives the charging screens through Robolectric from a logged-in app start. It covers binding
 * the home pile by scanning its code, refusing a code that names no pile, and the public charging
 * map with its markers, rights page, favourites, filter and place search, plus the key each
 * uploaded file gets. Each test or helper builds an AppDriver into the shared app field, and
 * close() shuts it after the test; scanPile and openChargeMap each start the app themselves. The
 * number of backend requests is read before an action, so the checks that follow only look at
 * requests sent after that point.
 */
package com.welreria.vehicle.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.VehicleChargeMapService;
import com.welreria.appointmaintain.AftersalesSteps;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.charge.activity.ChargeActivity;
import com.welreria.vehicle.charge.activity.ChargeListActivity;
import com.welreria.vehicle.charge.activity.ChargeManageActivity;
import com.welreria.vehicle.charge.activity.ChargeScanActivity;
import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.chargemap.activity.ChargeAddPlateNumberActivity;
import com.welreria.vehicle.chargemap.activity.ChargeEquityActivity;
import com.welreria.vehicle.chargemap.activity.ChargeFavoriteListActivity;
import com.welreria.vehicle.chargemap.activity.ChargeMapActivity;
import com.welreria.vehicle.chargemap.activity.ChargeSearchActivity;
import com.welreria.vehicle.chargemap.activity.ChargeSelectGunActivity;
import com.welreria.vehicle.chargemap.activity.ChargeStationFilterActivity;
import com.welreria.vehicle.utils.oss.request.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import io.reactivex.Observable;

import standin.backend.BackendStandIn;
import standin.camera.CameraStandIn;
import standin.pile.PileStandIn;

/** Charging: the home pile bound by its QR code, and the public charging map with its unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /**
     * Set through VehicleSteps.startLoggedIn by each test or helper; it stays null if a test fails
     * before the app starts, which close() allows for.
     */
    private AppDriver app;

    @After
    public void close() {
        // Only a driver that was actually created is closed, so a test that failed early does not
        // throw a second error here.
        if (app != null) {
            app.close();
        }
    }

    /** The pile manager's scan: the code shown to the scan screen's camera, whose result goes back to the manager. */
    private Activity scanPile(String code) throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity manage = app.route("/vehicle_charge/manage", new Bundle());
        assertEquals(ChargeManageActivity.class, manage.getClass());
        // The scan icon opens the scan screen, which asks for camera permission before it can read
        // a code.
        app.click("iv_charge_scan");
        Activity scan = VehicleSteps.awaitScreen(app, ChargeScanActivity.class);
        app.follow(Duration.ofSeconds(1)); // camera permission: allowed
        // The permission step can leave another screen current, so app.current is pointed back at
        // the scan screen; the idle time and the camera frame below then act on it.
        app.current = scan;
        // Gives the scan screen time to start before the code is shown to it.
        app.idle(Duration.ofMillis(700));
        // When the code cannot be shown to the screen, the assertion fails with describe() as its
        // message, so the failure shows which screen was current.
        assertTrue(app.describe(), CameraStandIn.show((FragmentActivity) scan, code));
        AppSteps.await(app, "the scan's result on the manager", () -> app.current == manage); // decoded on a real thread
        return manage;
    }

    @Test
    public void scannedPileIsBoundAndOpensCharging() throws Exception {
        // Scanning the home pile's code should bind the pile, finish the manager and open the
        // charging screen.
        Activity manage = scanPile(AppDriver.HOME_PILE);
        assertTrue(manage.isFinishing());
        assertEquals(ChargeActivity.class, app.follow(Duration.ofSeconds(1)).getClass());
        VehicleSteps.assertShows(app, "蓝牙已连接"); // the home pile is in range
        Checkable light = app.current.findViewById(VehicleSteps.id("sw_light_control"));
        app.click("sw_light_control");
        // Both sides are checked, the pile's own light state and the switch on screen, so a switch
        // that flips without reaching the pile fails the wait.
        AppSteps.await(app, "the light on", () -> PileStandIn.pile(AppDriver.HOME_PILE).isLightOn() && light.isChecked());
        Checkable appointment = app.current.findViewById(VehicleSteps.id("sw_appoint_charge"));
        app.click("sw_appoint_charge");
        // As with the light, the pile must report appointment state 1 and the switch must be
        // checked at the same time.
        AppSteps.await(app, "the appointment", () -> PileStandIn.pile(AppDriver.HOME_PILE).getAppointState() == 1 && appointment.isChecked());
        VehicleSteps.assertShows(app, "预约成功");
        app.click("tv_right"); // 绑定列表
        VehicleSteps.awaitScreen(app, ChargeListActivity.class);
        app.click("iv_pile_more");
        app.click("tv_pile_delete");
        app.click("tv_charge_confirm_cancel"); // the delete declined: the pile keeps its appointment and connection
        // After the declined delete, the appointment state set earlier is still 1 and the
        // Bluetooth link to the pile is still up.
        assertEquals(1, PileStandIn.pile(AppDriver.HOME_PILE).getAppointState());
        assertTrue(BluetoothPileRegistry.isConnected(AppDriver.HOME_PILE));
    }

    @Test
    public void codeOfNoPileIsRefused() throws Exception {
        // A well-formed address that is not a pile code.
        Activity manage = scanPile("HTTPS://EXAMPLE");
        // A refused code leaves the manager open and shows the invalid-code toast, where a valid
        // code would have finished it.
        assertTrue(!manage.isFinishing());
        assertEquals(manage.getString(com.welreria.r.R.string.vehicle_charge_invalidate_qr_code),
                VehicleSteps.toast());
        // getNextStartedActivity returns null when nothing was started, so the check passes either
        // when no activity was started or when the one started is not the charging screen.
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertTrue(next == null || !new ComponentName(manage, ChargeActivity.class).equals(next.getComponent()));
    }

    @Test
    public void gunSelectionWithoutAPileCodeCloses() throws Exception {
        app = VehicleSteps.startLoggedIn();
        // Opened without a pile code, the gun selection screen finishes itself at once.
        assertTrue(app.open(new Intent(app.current, ChargeSelectGunActivity.class)).isFinishing());
    }

    @Test
    public void chargeMapMarksTheNearbyStations() throws Exception {
        app = VehicleSteps.startLoggedIn();
        // Requests already recorded at login; requestsSince(from) then lists only those sent once
        // the map opened.
        int from = BackendStandIn.requests().size();
        RouterManager.getInstance().getService(VehicleChargeMapService.class).startHome(app.current);
        assertEquals(ChargeMapActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
        AMap map = ((TextureMapView) app.current.findViewById(VehicleSteps.id("map"))).getMap();
        // A 30-second deadline. Each pass runs the looper for 100 ms and sleeps 10 ms so the
        // reply's thread can post its result; the loop ends early once the marker appears. The
        // assertion below repeats the check, so a timeout fails with the number of markers found.
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!marks(map, 31.2235, 121.4455) && System.nanoTime() < end) { // the reply comes on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("no marker for 静安寺公共充电站 among " + map.getMapScreenMarkers().size(), marks(map, 31.2235, 121.4455));
        assertTrue(VehicleSteps.requestsSince(from).toString(),
                VehicleSteps.requestsSince(from).contains("POST /v1/lbs-map/sdk/chargesp/query"));
        app.click("iv_rightsinterests"); // 权益
        Activity equity = VehicleSteps.awaitScreen(app, ChargeEquityActivity.class);
        assertEquals("充电权益", AppSteps.text(app, "chargEquityView")); // the strip to the 充电权益 page shows its word
        // The switch image is set only once the rights state has arrived, and only then can its
        // state be read.
        AppSteps.await(app, "the rights' switch", () -> ((ImageView) AppSteps.view(app, "authorize_iv")).getDrawable() != null);
        assertFalse(app.describe(), equity.findViewById(VehicleSteps.id("phone_tv")).isShown()); // off: no customer line
        app.click("authorize_iv"); // allowed, with no plate
        AppSteps.await(app, "the rights allowed", () -> AppSteps.view(app, "equity_tv").isShown());
        assertFalse(app.describe(), equity.findViewById(VehicleSteps.id("phone_tv")).isShown()); // its row hidden with no plate
        app.click("addPlate_text");
        VehicleSteps.awaitScreen(app, ChargeAddPlateNumberActivity.class);
        // split("") gives one string per character, so 沪, A, 1, 2, 3, 4 and 5 are tapped in that
        // order, seven taps in all.
        for (String key : "沪A12345".split("")) {
            AftersalesSteps.tapText(app, key); // the plate keyboard's keys
        }
        app.click("add_text");
        AppSteps.await(app, "权益 with the plate added as the plate screen closes onto it", // its onResume reloads them
                () -> equity.findViewById(VehicleSteps.id("plateNumber_tv")).isShown());
        // The rights page shows the plate exactly as typed.
        assertEquals("沪A12345", AppSteps.text(app, "plateNumber_tv"));
    }

    @Test
    public void favouritesListTheUsersStations() throws Exception {
        // Requests sent before the map opened are left out, so the favourites request must come
        // from this screen or the map.
        int from = openChargeMap();
        app.click("iv_favorite");
        VehicleSteps.awaitScreen(app, ChargeFavoriteListActivity.class);
        VehicleSteps.assertShows(app, "静安寺公共充电站");
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /app-mp/saicpower/1.0/findStationList"));
    }

    @Test
    public void filterPickedRequeriesTheMap() throws Exception {
        int from = openChargeMap();
        app.click("iv_filter");
        VehicleSteps.awaitScreen(app, ChargeStationFilterActivity.class);
        VehicleSteps.assertShows(app, "快充站");
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /v1/lbs-map/sdk/chargesp/getfilter"));
        AftersalesSteps.tapText(app, "快充"); // the charge mode of type 1
        // Counted after the filter page has loaded and a mode has been picked, so only requests
        // caused by confirming are searched for the new query.
        int picked = BackendStandIn.requests().size();
        app.click("tv_confirm");
        AppSteps.await(app, "the map's new query", () -> VehicleSteps.requestsSince(picked).contains("POST /v1/lbs-map/sdk/chargesp/query"));
        assertEquals(ChargeMapActivity.class, app.current.getClass());
        // requestsSince(picked) starts at absolute position picked, so the query's offset within
        // it plus picked gives its position in bodies(). For example, with picked 12 and the query
        // third after it, the offset is 2 and the body is at 14.
        String query = BackendStandIn.bodies().get(picked + VehicleSteps.requestsSince(picked).indexOf("POST /v1/lbs-map/sdk/chargesp/query"));
        // The body must carry only the picked mode as its chargeModes list.
        assertTrue(query, query.contains("\"chargeModes\":[1]"));
    }

    @Test
    public void aPlaceSearchedByKeywordIsTakenBackToTheMap() throws Exception {
        openChargeMap();
        app.click("tv_search_poi");
        Activity search = VehicleSteps.awaitScreen(app, ChargeSearchActivity.class);
        // A keyword with no match shows the empty-result text with that keyword quoted in it.
        AppSteps.type(app, "et_search", "无此地");
        VehicleSteps.assertShows(app, "未找到与“无此地”相关的结果");
        AppSteps.type(app, "et_search", "安");
        AppSteps.type(app, "et_search", "静安寺"); // typed on before the places of 安 come
        RecyclerView found = (RecyclerView) AppSteps.view(app, "rv_search_result");
        AppSteps.await(app, "only the place of 静安寺 listed", // not added to those of 安
                () -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1);
        AppSteps.await(app, "the places found", () -> found.getChildCount() > 0);
        // Taps the first row, which is the 静安寺 place because the list holds only one entry.
        AppDriver.tap(found.getChildAt(0));
        AppSteps.await(app, "the map again", () -> app.current != search);
        assertEquals("静安寺", AppSteps.text(app, "tv_search_poi"));
        AMap map = ((TextureMapView) AppSteps.view(app, "map")).getMap();
        // LatLng equality compares the coordinates exactly, so the camera must sit on the place's
        // own coordinates.
        assertEquals(new LatLng(31.2235, 121.4455), map.getCameraPosition().target); // the map goes to the place
        assertTrue(map.getMapScreenMarkers().stream().anyMatch(marker -> "搜索位置".equals(marker.getTitle())
                && marker.getPosition().equals(map.getCameraPosition().target))); // and marks it
    }

    /** Photos of different types and sizes uploaded in one request: each file's key names its own size and type. */
    @Test
    public void eachUploadedFileKeyNamesItsOwnFile() throws Exception {
        // Both files are written to the application's cache directory, with sizes of 3 and 5
        // bytes, so the two files differ in size as well as type.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.png");
        Files.write(jpg.toPath(), new byte[3]);
        Files.write(png.toPath(), new byte[5]);
        Request<Object> request = Request.newUploadBuilder(RuntimeEnvironment.getApplication(), Observable.empty())
                .files(Arrays.asList(jpg, png)).build();
        // The jpg's key is asked for first, so anything the first file left behind would show up
        // in the png's key.
        request.getUploadObjectKey(jpg.getPath());
        String key = request.getUploadObjectKey(png.getPath());
        // The png's key must start with its base name b and its size 5 and end with .png, not
        // carry the jpg's 3 bytes or its extension.
        assertTrue(key, key.startsWith("f_b_5_b_") && key.endsWith(".png"));
    }

    /** The charging map opened from the app's start as its entry service does; the requests made before it. */
    private int openChargeMap() throws Exception {
        app = VehicleSteps.startLoggedIn();
        // Counted after login, so the caller's requestsSince(from) lists only what the map and
        // later steps asked for.
        int from = BackendStandIn.requests().size();
        RouterManager.getInstance().getService(VehicleChargeMapService.class).startHome(app.current);
        assertEquals(ChargeMapActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
        return from;
    }

    /**
     * Looks for an on-screen marker at exactly the given coordinates, skipping markers with no
     * position. The doubles are compared with ==, so the station's coordinates must match these
     * values digit for digit.
     */
    private static boolean marks(AMap map, double lat, double lng) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() != null && marker.getPosition().latitude == lat && marker.getPosition().longitude == lng) {
                return true;
            }
        }
        return false;
    }
}
