package com.welreria.vehicle.byod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.pelmetec.vss.CertStorage;
import com.pelmetec.vss.util.StringUtl;
import com.rm.kit.requestpermission.PermissionActivity;
import com.valberio.connectkit.SDKManager;
import com.valberio.connectkit.accessrule.AccessRuleManager;
import com.valberio.connectkit.aircleaner.AircleanerManager;
import com.valberio.connectkit.aircondition.AirconditionManager;
import com.valberio.connectkit.allight.AllightManager;
import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.base.BaseManager;
import com.valberio.connectkit.base.BaseReqBean;
import com.valberio.connectkit.calibration.CalibrationManager;
import com.valberio.connectkit.carwindow.CarWindowManager;
import com.valberio.connectkit.deviceconnect.DeviceConnectManager;
import com.valberio.connectkit.mqtt.client.MqttHelper;
import com.valberio.connectkit.music.MusicManager;
import com.valberio.connectkit.navigation.NavigationManager;
import com.valberio.connectkit.navigation.bean.POI;
import com.valberio.connectkit.powermode.PowerModeManager;
import com.valberio.connectkit.seat.SeatManager;
import com.valberio.connectkit.soundeffect.SoundEffectManager;
import com.valberio.connectkit.speech.SpeechManager;
import com.valberio.connectkit.sunroofshade.SunroofShadeManager;
import com.valberio.connectkit.volume.VolumeManager;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.byod.ac.activity.AirConditionActivity;
import com.welreria.vehicle.byod.ac.widget.AcTabLayout;
import com.welreria.vehicle.byod.auth.ui.ByodCarOwnerActivity;
import com.welreria.vehicle.byod.lights.widgets.ColorRingView;
import com.welreria.vehicle.byod.music.activity.play.MusicPlayActivity;
import com.welreria.vehicle.byod.music.activity.search.MusicSearchActivity;
import com.welreria.vehicle.byod.radio.activity.RadioSearchActivity;
import com.welreria.vehicle.byod.speaker.activity.SpeakerActivity;
import com.welreria.vehicle.module.auth.sdk.ByodCallback;
import com.welreria.vehicle.module.radio.ui.SearchHistoryFragment;
import com.welreria.vehicle.scan.VehicleScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;
import standin.camera.CameraStandIn;
import standin.headunit.HeadUnitStandIn;
import standin.headunit.MiniMqttBroker;

/** The phone as in-car remote: the car screen's code gives the phone its certificate, then the controls reach the head unit. */
@RunWith(RobolectricTestRunner.class)
public class ByodTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    private Activity ownerPage(String vin) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("extra_vin", vin);
        Activity owner = app.route("/vehicle_byod/owner", extras);
        assertEquals(ByodCarOwnerActivity.class, owner.getClass());
        return owner;
    }

    /** Signed in, in the user's car, the car screen's code scanned: the scan screen closes once the certificate came. */
    private Activity scanTheCarScreen() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity scan = app.route("/vehicle_main/scan", new Bundle()); // the login tab is the default
        assertEquals(VehicleScanActivity.class, scan.getClass());
        VehicleSteps.awaitScreen(app, PermissionActivity.class); // camera permission: allowed
        app.current = scan;
        app.idle(Duration.ofMillis(700));
        assertTrue(CameraStandIn.show((FragmentActivity) scan, "BYOD#" + AppDriver.CAR + "#QR-20231114"));
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!scan.isFinishing() && System.nanoTime() < end) { // the reply comes on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return scan;
    }

    @Test
    public void carScreenCodeLetsThePhoneWorkTheCarsMusicAndAirCleaner() throws Exception {
        int from = BackendStandIn.requests().size();
        Activity scan = scanTheCarScreen();
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /app-mp/grant/1.0/scanAvnQRCodeBYOD"));
        assertEquals(scan.getString(com.welreria.r.R.string.vehicle_byod_auth_create_success), VehicleSteps.toast());

        Activity owner = ownerPage(AppDriver.CAR);
        VehicleSteps.assertShows(app, "已连接车机");
        app.click("tv_byod_music");
        Activity music = VehicleSteps.awaitScreen(app, MusicPlayActivity.class);
        VehicleSteps.assertShows(app, "晴天");
        AppSteps.await(app, "the car playing", () -> "暂停".equals(AppSteps.text(app, "btn_play")));
        app.click("btn_play"); // 暂停
        AppSteps.await(app, "the car's music paused", () -> "播放".equals(AppSteps.text(app, "btn_play")));
        assertTrue(HeadUnitStandIn.get().requests().contains("music/pause"));
        app.click("btn_search"); // a word typed in the search box, then Enter: one search
        Activity search = VehicleSteps.awaitScreen(app, MusicSearchActivity.class);
        AppSteps.type(app, "edt_search", "晴天");
        View box = AppSteps.view(app, "edt_search");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppSteps.await(app, "the search sent", () -> searches() > 0);
        app.idle(Duration.ofMillis(500));
        assertEquals(1, searches());
        search.onBackPressed();
        AppSteps.await(app, "the search page closed", search::isFinishing);
        app.current = music;

        app.current.onBackPressed();
        app.current = owner;
        app.click("tv_byod_ac");
        VehicleSteps.awaitScreen(app, AirConditionActivity.class);
        VehicleSteps.assertShows(app, "空气净化"); // the car has an air cleaner: its tab
        AcTabLayout tabs = app.current.findViewById(VehicleSteps.id("vehicle_aircodition_tl_tab"));
        AppDriver.tap(tabs.getTabLayout().getTabAt(1).view);
        ViewPager pages = app.current.findViewById(VehicleSteps.id("vehicle_aircodition_vp_content"));
        Bitmap frame = Bitmap.createBitmap(pages.getRootView().getWidth(), pages.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        AppSteps.await(app, "the air cleaner's page", () -> { // it slides in as the screen draws its frames
            pages.getRootView().draw(new Canvas(frame));
            return pages.getCurrentItem() == 1 && pages.getScrollX() == pages.getWidth();
        });
        app.click("tv_cleaner_power");
        View power = AppSteps.view(app, "tv_cleaner_power");
        AppSteps.await(app, "the air cleaner on", power::isSelected);
        assertTrue(HeadUnitStandIn.get().requests().contains("aircleaner/openAircleaner"));
    }

    private static long searches() {
        return HeadUnitStandIn.get().requests().stream().filter("music/searchSong"::equals).count();
    }

    /** The light colour ring's dot dragged round to straight above, then straight below its middle takes the colour there. */
    @Test
    public void colourRingDotTakesTheColourStraightAboveAndBelowItsMiddle() {
        ColorRingView ring = new ColorRingView(RuntimeEnvironment.getApplication());
        int size = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        ring.measure(size, size);
        ring.layout(0, 0, 600, 600);
        ring.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888))); // its dot at 290 degrees
        List<String> colours = new ArrayList<>();
        ring.setOnColorChangeListener((colour, end) -> colours.add(colour));
        int r = ConvertUtils.dp2px(100); // the ring's radius
        drag(ring, MotionEvent.ACTION_DOWN, 300 + r * Math.cos(Math.toRadians(290)), 300 + r * Math.sin(Math.toRadians(290)));
        drag(ring, MotionEvent.ACTION_MOVE, 300, 300 - r); // straight above
        drag(ring, MotionEvent.ACTION_MOVE, 301, 300 - r); // a pixel right of it: the same colour
        drag(ring, MotionEvent.ACTION_MOVE, 300, 300 + r); // straight below
        drag(ring, MotionEvent.ACTION_MOVE, 299, 300 + r);
        assertEquals(colours.get(0), colours.get(1));
        assertEquals(colours.get(2), colours.get(3));
    }

    /** A certificate kept in the phone's store reads back as the text kept, nothing after it; so does an old version's, however long. */
    @Test
    public void storedCertificateReadsBackAsKept() throws Exception {
        CertStorage store = new CertStorage(new ByodCallback());
        String cert = "{\"cert\":\"MIIBkTCB+w\"}";
        assertTrue(store.saveData("byod_cert_u1_" + AppDriver.CAR, cert));
        assertEquals(cert, store.getData("byod_cert_u1_" + AppDriver.CAR));
        String old = "{\"cert\":\"" + new String(new char[3000]).replace('\0', 'A') + "\"}"; // an old version's, in its preferences
        RuntimeEnvironment.getApplication().getSharedPreferences("CRYPTOAPI_CERT", 0).edit().putString("old", StringUtl.bytearray2String(old.getBytes())).commit();
        assertEquals(old, store.getOldData(RuntimeEnvironment.getApplication(), "old"));
    }

    /** The radio search turned with its results shown searches again, its one history list hidden behind the results. */
    @Test
    public void radioSearchTurnedSearchesAgain() {
        if (SDKManager.getInstance().getmReqBeans() == null) {
            SDKManager.getInstance().initSDK(RuntimeEnvironment.getApplication()); // as the owner page does, once per process
        }
        ActivityController<RadioSearchActivity> search = Robolectric.buildActivity(RadioSearchActivity.class).setup();
        search.get().search("新闻");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.recreate();
        search.get().search("音乐");
        assertEquals(1, search.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchHistoryFragment).count());
    }

    private static void drag(View view, int action, double x, double y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
    }

    @Test
    public void soundFieldShowsAndMovesTheHeadUnitsBalance() throws Exception {
        scanTheCarScreen();
        Activity owner = ownerPage(AppDriver.CAR);
        VehicleSteps.assertShows(app, "已连接车机");
        View field = openSoundField();
        AppSteps.await(app, "the thumb where the head unit has it", () -> touch(field, MotionEvent.ACTION_DOWN, 2, -1));
        touch(field, MotionEvent.ACTION_MOVE, -3, 1); // dragged to another place
        touch(field, MotionEvent.ACTION_UP, -3, 1);
        app.current.onBackPressed();
        app.current = owner;
        View again = openSoundField();
        AppSteps.await(app, "the thumb where it was moved to", () -> touch(again, MotionEvent.ACTION_DOWN, -3, 1));
        // A connect result or the phone's removal on a control topic answers no request: each manager lets it pass.
        for (BaseManager manager : new BaseManager[]{CalibrationManager.getInstance(), AccessRuleManager.getInstance(),
                AircleanerManager.getInstance(), AirconditionManager.getInstance(), AllightManager.getInstance(),
                AudioBookManager.getInstance(), CarWindowManager.getInstance(), MusicManager.getInstance(),
                NavigationManager.getInstance(), PowerModeManager.getInstance(), SeatManager.getInstance(),
                SoundEffectManager.getInstance(), SpeechManager.getInstance(), SunroofShadeManager.getInstance(),
                VolumeManager.getInstance()}) {
            manager.handleMessage("{\"msg_type\":5,\"msg_id\":\"1\",\"data\":{\"ret\":0,\"msg\":\"success\"}}");
            manager.handleMessage("{\"msg_type\":7,\"msg_id\":\"2\",\"data\":{}}");
        }
        // The head unit's failed answer to getApproachPoints reaches onFail with its error.
        String[] answer = new String[1];
        SDKManager.getInstance().getmReqBeans().put("3", new BaseReqBean(NavigationManager.fun_getApproachPoints));
        NavigationManager.getInstance().mResultCallBacks.put("3", new BMResultCallback<List<POI>>() {
            @Override public void onSuccess(List<POI> result) { answer[0] = "success"; }
            @Override public void onFail(String error) { answer[0] = error; }
        });
        NavigationManager.getInstance().handleMessage("{\"msg_type\":3,\"msg_id\":\"3\",\"data\":{\"ret\":1,\"error\":\"no route\"}}");
        assertEquals("no route", answer[0]);
    }

    /** 音效 from the owner page: its sound field, drawn. */
    private View openSoundField() throws Exception {
        app.click("tv_byod_speaker");
        VehicleSteps.awaitScreen(app, SpeakerActivity.class);
        VehicleSteps.assertShows(app, "声场");
        AppSteps.await(app, "the sound field drawn", () -> { // the tabs' pages come once the car told its sound type
            View field = app.current.findViewById(VehicleSteps.id("sfv_sound_field"));
            return field != null && field.isShown() && field.getMeasuredHeight() > 0;
        });
        return app.current.findViewById(VehicleSteps.id("sfv_sound_field"));
    }

    /** A finger on the sound field's grid point lr columns right and rf rows down of its middle; true when the field takes it. */
    @SuppressWarnings("unchecked")
    private static boolean touch(View field, int action, int lr, int rf) {
        try {
            java.lang.reflect.Field top = field.getClass().getDeclaredField("topPoints");
            java.lang.reflect.Field left = field.getClass().getDeclaredField("leftPoints");
            top.setAccessible(true);
            left.setAccessible(true);
            List<Point> columns = (List<Point>) top.get(field);
            List<Point> rows = (List<Point>) left.get(field);
            return field.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    columns.get(columns.size() / 2 + lr).x, rows.get(rows.size() / 2 + rf).y, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void controlsWaitForTheConnection() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity owner = ownerPage("LSJA24U61MG000777"); // no certificate for this car yet
        VehicleSteps.assertShows(app, "请先扫码登录车机");
        app.click("tv_byod_music");
        assertEquals("请先连接车机", VehicleSteps.toast());
        Intent next = shadowOf(owner).getNextStartedActivity();
        assertTrue(next == null || !MusicPlayActivity.class.getName().equals(next.getComponent().getClassName()));

        // The head unit found, then left at once, while the phone still connects to its broker: no connection to it stays.
        if (SDKManager.getInstance().getmReqBeans() == null) {
            SDKManager.getInstance().initSDK(RuntimeEnvironment.getApplication()); // as the owner page does, once per process
        }
        DeviceConnectManager.getInstance().connectMQTT(HeadUnitStandIn.address().getHostAddress());
        DeviceConnectManager.getInstance().disMQTT();
        Thread.sleep(1000); // the broker answers on a real thread: an attempt left open has connected by now
        AppSteps.await(app, "no connection to the broker", () -> !((MiniMqttBroker) ReflectionHelpers.getField(HeadUnitStandIn.get(), "broker")).hasClients());
        assertFalse(MqttHelper.INSTANCE.isConnected());
    }
}
