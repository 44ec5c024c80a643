package com.welreria.vehicle.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.main.activity.VehicleScanLoginActivity;
import com.welreria.vehicle.main.activity.bluetoothauth.VehicleManageBluetoothKeyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import standin.backend.BackendStandIn;

/** Logging in on the car's screen by its code, and the car's BLE digital keys. */
@RunWith(RobolectricTestRunner.class)
public class CarScreenLoginAndKeyTest {

    /**
     * The same VIN goes into the route's extras and into the scanned code.
     */
    private static final String VIN = "LSJA24U61MG000001";

    private AppDriver app;

    @After
    public void close() {
        // A test that fails before startLoggedIn returns leaves app null, so there is nothing to
        // close.
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void bluetoothKeyIsHandedToAPhoneAfterTheCarsPin() throws Exception {
        app = VehicleSteps.startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT); // allowed
        Bundle extras = new Bundle();
        extras.putString("vin", VIN);
        // The request count is taken before routing, so requestsSince(mark) sees only the requests
        // this page sends.
        int mark = BackendStandIn.requests().size();
        app.route("/vehicle_main/showMyLoveCarViewController", extras);
        VehicleSteps.assertShows(app, "R7 长续航版");
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        // The loop ends at the deadline without failing, so a missing reply shows up as a failure
        // in a later step.
        while (!VehicleSteps.requestsSince(mark).contains("POST /app-mp/vehicle/1.0/getFuncByVin") && System.nanoTime() < end) {
            app.idle(Duration.ofMillis(100)); // the car's details, keys and functions
            Thread.sleep(10);
        }
        app.scrollTo(app.current.findViewById(VehicleSteps.id("ll_bluetooth_key"))); // below the car's details
        app.click("ll_bluetooth_key");
        // get() throws NoSuchElementException if no shown dialog contains the terms checkbox.
        Dialog agreement = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(VehicleSteps.id("cb_protocal")) != null).findFirst().get(); // the digital key's terms
        ((CheckBox) agreement.findViewById(VehicleSteps.id("cb_protocal"))).setChecked(true);
        AppDriver.tap(agreement.findViewById(VehicleSteps.id("btn_confirm")));
        Activity keys = VehicleSteps.awaitScreen(app, VehicleManageBluetoothKeyActivity.class);
        assertEquals("完全授权", ((TextView) keys.findViewById(VehicleSteps.id("tv_key_privilege"))).getText().toString()); // both key functions
        app.click("rl_select_date"); // the validity's date picker opens (its wheels' font is an asset)
        PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(dates.getContentView().findViewById(VehicleSteps.id("cancel_button")));
        assertFalse(dates.isShowing()); // 取消: closed, nothing picked
        app.click("rl_select_date");
        dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView endView = keys.findViewById(VehicleSteps.id("tv_end_time"));
        String shown = endView.getText().toString(); // a day from now: the wheels open on it
        View wheels = dates.getContentView();
        // The shown end text has the form "yyyy.MM.dd HH:mm", as the parse further down expects.
        // For "2024.03.05 14:20" the month wheel moves 9 rows, to December, before the day wheel
        // moves 26 rows, so that the 31st exists when the day wheel is dragged.
        drag(wheels.findViewById(VehicleSteps.id("month")), 12 - Integer.parseInt(shown.substring(5, 7))); // December
        drag(wheels.findViewById(VehicleSteps.id("day")), 31 - Integer.parseInt(shown.substring(8, 10))); // the 31st
        drag(wheels.findViewById(VehicleSteps.id("year")), 1); // a year on
        drag(wheels.findViewById(VehicleSteps.id("month")), -1); // November: the day wheel goes to its last day
        // Continuing the example, picked is "2025.11.30 14:20": November has no 31st, so the day
        // wheel drops to 30, and the time part is carried over unchanged.
        String picked = (Integer.parseInt(shown.substring(0, 4)) + 1) + ".11.30" + shown.substring(10);
        AppDriver.tap(dates.getContentView().findViewById(VehicleSteps.id("ok_button")));
        assertEquals(picked, endView.getText().toString());
        assertFalse(dates.isShowing());
        EditText phone = keys.findViewById(VehicleSteps.id("et_phone_number"));
        View page = (View) phone.getParent();
        assertEquals("the phone field spans the page", page.getWidth() - page.getPaddingLeft() - page.getPaddingRight(), phone.getWidth());
        assertEquals(keys.getString(com.welreria.r.R.string.vehicle_main_bluetooth_auth_empty_warning), String.valueOf(phone.getHint()));
        app.click("et_phone_number"); // a finger reaches the field, then types the phone the key goes to
        phone.setText("13900001111");
        int from = BackendStandIn.requests().size();
        app.click("bt_auth"); // the car has its PIN (the bound cars' reply)
        // Only showing dialogs are searched, because ShadowDialog's list can still hold dialogs
        // opened earlier in the test.
        AppDriver.tap(ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(VehicleSteps.id("bt_open_bt")) != null)
                .findFirst().get().findViewById(VehicleSteps.id("bt_open_bt"))); // the notice: confirmed
        app.idle(Duration.ofMillis(100)); // the PIN dialog is laid out
        AlertDialog askPin = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(askPin).getView()).setText("123456");
        AppDriver.tap(askPin.getButton(AlertDialog.BUTTON_POSITIVE));
        long end2 = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!keys.isFinishing() && System.nanoTime() < end2) { // the replies come on real threads
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(VehicleSteps.requestsSince(from).toString(), VehicleSteps.requestsSince(from).contains("POST /app-mp/user/1.0/addBluetoothKey"));
        // The picked text is parsed in the default locale's time zone into epoch milliseconds,
        // which must match key_end_time as sent.
        long until = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).parse(picked).getTime();
        assertEquals(String.valueOf(until), AppSteps.sent("POST /app-mp/user/1.0/addBluetoothKey", "data", "key_end_time"));
        assertEquals(keys.getString(com.welreria.r.R.string.vehicle_main_bluetooth_auth_create_auth_success), VehicleSteps.toast());
    }

    /** A finger drags the wheel up by rows (down when negative) in strokes of up to three; a row's height brings the next value to its middle. */
    private void drag(View wheel, int rows) throws InterruptedException {
        int[] at = new int[2];
        // Window coordinates are used because the events are dispatched to the root view, not to
        // the wheel itself.
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f;
        float y = at[1] + wheel.getHeight() / 2f;
        // Each stroke takes n, the remaining rows clamped to [-3, 3], and subtracts it from rows.
        // For example, 26 rows give eight strokes of 3 and one of 2, and -1 gives a single stroke.
        for (int n = Math.max(-3, Math.min(3, rows)); n != 0; rows -= n, n = Math.max(-3, Math.min(3, rows))) {
            // The extra tenth of a row carries each stroke slightly past n rows. For a 400 px
            // wheel and n = 3: 400 × 0.3125 × 3.1 = 387.5 px.
            float by = wheel.getHeight() * 0.3125f * (n + Math.signum(n) * 0.1f); // rows 2.5 eighths of the height apart
            long t = SystemClock.uptimeMillis();
            for (int step = 0; step <= 13; step++) {
                // Fourteen events, 20 ms apart: DOWN, twelve MOVEs that each rise by one twelfth
                // of by, and UP at the last MOVE's point, because step is capped at 12.
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 13 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, x, y - by * Math.min(step, 12) / 12, 0));
            }
            // Five rounds of 50 ms idle and 50 ms sleep let the wheel's scroll finish before the
            // next stroke.
            for (int i = 0; i < 5; i++) { // the wheel settles on it
                app.idle(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void carScreenCodeLogsTheCarIn() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity scan = app.route("/vehicle_main/showScanLogin", new Bundle());
        assertEquals(VehicleScanLoginActivity.class, scan.getClass());
        // Waiting for the permission screen moves app.current onto it, so current is set back to
        // the scan screen afterwards.
        VehicleSteps.awaitScreen(app, PermissionActivity.class); // camera permission: allowed
        app.current = scan;
        app.idle(Duration.ofMillis(700));
        int from = BackendStandIn.requests().size();
        ((VehicleScanLoginActivity) scan).onScanSuccess(null, "BYOD#" + VIN + "#QR-20231114"); // the camera read the code
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!scan.isFinishing() && System.nanoTime() < end) { // the reply comes on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /app-mp/grant/1.0/scanAvnQRCodeBYOD"));
        assertEquals(scan.getString(com.welreria.r.R.string.vehicle_byod_auth_create_success), VehicleSteps.toast());
        // The loop above can also end at the deadline, so the finished state is asserted here.
        assertTrue(scan.isFinishing());
    }
}
