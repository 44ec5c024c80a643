package com.welreria.vehicle.byod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.byod.auth.ui.ByodCarOwnerActivity;
import com.welreria.vehicle.byod.music.activity.play.MusicPlayActivity;
import com.welreria.vehicle.byod.speaker.activity.SpeakerActivity;
import com.welreria.vehicle.scan.VehicleScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;
import standin.headunit.HeadUnitStandIn;

/** The phone as in-car remote: the car screen's code gives the phone its certificate, then the controls reach the head unit. */
@RunWith(RobolectricTestRunner.class)
public class ByodTest {

    private static final String VIN = "LSJA24U61MG000001";

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
        HeadUnitStandIn.stop();
    }

    private Activity ownerPage(String vin) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("extra_vin", vin);
        Activity owner = app.route("/vehicle_byod/owner", extras);
        assertEquals(ByodCarOwnerActivity.class, owner.getClass());
        return owner;
    }

    /** Signed in, on the car's Wi-Fi, the car screen's code scanned: the scan screen closes once the certificate came. */
    private Activity scanTheCarScreen() throws Exception {
        app = VehicleSteps.startLoggedIn();
        HeadUnitStandIn.start(VIN);
        // the phone is on the car's Wi-Fi, whose DHCP server is the head unit
        shadowOf((WifiManager) app.current.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        Activity scan = app.route("/vehicle_main/scan", new Bundle()); // the login tab is the default
        assertEquals(VehicleScanActivity.class, scan.getClass());
        VehicleSteps.awaitScreen(app, PermissionActivity.class); // camera permission: allowed
        app.current = scan;
        app.idle(Duration.ofMillis(700));
        ((VehicleScanActivity) scan).onScanResult(null, "BYOD#" + VIN + "#QR-20231114");
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!scan.isFinishing() && System.nanoTime() < end) { // the reply comes on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return scan;
    }

    @Test
    public void carScreenCodeLetsThePhonePlayTheCarsMusic() throws Exception {
        int from = BackendStandIn.requests().size();
        Activity scan = scanTheCarScreen();
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /app-mp/grant/1.0/scanAvnQRCodeBYOD"));
        assertEquals(scan.getString(com.welreria.r.R.string.vehicle_byod_auth_create_success), VehicleSteps.toast());

        ownerPage(VIN);
        VehicleSteps.assertShows(app, "已连接车机");
        app.click("tv_byod_music");
        VehicleSteps.awaitScreen(app, MusicPlayActivity.class);
        VehicleSteps.assertShows(app, "晴天");
    }

    @Test
    public void soundOpensOnItsSoundFieldOnceConnected() throws Exception {
        scanTheCarScreen();
        ownerPage(VIN);
        VehicleSteps.assertShows(app, "已连接车机");
        app.click("tv_byod_speaker");
        VehicleSteps.awaitScreen(app, SpeakerActivity.class);
        VehicleSteps.assertShows(app, "声场");
        AppSteps.await(app, "the sound field drawn", () -> { // the tabs' pages come once the car told its sound type
            View field = app.current.findViewById(VehicleSteps.id("sfv_sound_field"));
            return field != null && field.isShown() && field.getMeasuredHeight() > 0;
        });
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
    }
}
