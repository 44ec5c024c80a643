package com.welreria.vehicle.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.utils.EncryptionUtil;
import com.welreria.vehicle.utils.SystemUtils;
import com.welreria.vehicle.bindmodule.dialog.KeyboardDialog;
import com.welreria.vehicle.common.dialog.PhotoSourceDialog;
import com.welreria.vehicle.bind.activity.BindVehicleHelpActivity;
import com.welreria.vehicle.bind.activity.BindVehicleScanActivity;
import com.welreria.vehicle.bind.activity.CarAlreadyBindActivity;
import com.welreria.vehicle.bind.activity.CardAuthenticationActivity;
import com.welreria.vehicle.bind.activity.CardBindingConfirmActivity;
import com.welreria.vehicle.bind.activity.CardTypeSelectActivity;
import com.welreria.vehicle.bind.activity.ResetExistNewPinActivity;
import com.welreria.vehicle.bind.activity.ResetExistPinActivity;
import com.welreria.vehicle.bind.activity.ResetPinCarListActivity;
import com.welreria.vehicle.bind.activity.UnBindVehicleActivity;
import com.welreria.vehicle.bind.activity.VehicleUnBindResultActivity;
import com.welreria.vehicle.bind.activity.VerityPhoneActivity;
import com.welreria.vehicle.bind.activity.VehicleBasicsInfoAuthenticationActivity;
import com.welreria.vehicle.scan.VehicleScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;
import standin.camera.CameraStandIn;

/** Binding from the app's start: a car's bind code shown to the bind scan screen's camera, and the PIN reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a phone (card authentication's 下一步, off and on)
public class BindTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    /** The unified scan screen on its bind tab, the camera allowed. */
    private VehicleScanActivity bindTab() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity scan = app.route("/vehicle_main/scan", new Bundle());
        assertEquals(VehicleScanActivity.class, scan.getClass());
        app.follow(Duration.ofSeconds(1)); // camera permission: allowed
        app.current = scan;
        app.idle(Duration.ofMillis(700));
        app.click("tv_two");
        return (VehicleScanActivity) scan;
    }

    @Test
    public void bindCodeShownToTheBindScanOpensTheCarsDetails() throws Exception {
        app = VehicleSteps.startLoggedIn();
        app.route("/vehicle_binds/home", new Bundle());
        VehicleSteps.awaitScreen(app, BindVehicleHelpActivity.class); // the first visit's guide
        app.click("tv_know");
        Activity scan = VehicleSteps.awaitScreen(app, BindVehicleScanActivity.class);
        app.follow(Duration.ofSeconds(1)); // camera permission: allowed
        app.current = scan;
        app.idle(Duration.ofMillis(700));
        assertFalse(app.describe(), scan.isFinishing());
        assertTrue(CameraStandIn.show((FragmentActivity) scan, "BYOD#A1B2C3D4E5F6")); // a BYOD code without its VIN: refused, scanning goes on
        AppSteps.await(app, "the refusal", () -> scan.getString(com.welreria.r.R.string.vehicle_bind_error_scan_info).equals(VehicleSteps.toast()));
        app.idle(Duration.ofMillis(2100));
        int from = BackendStandIn.requests().size();
        assertTrue(CameraStandIn.show((FragmentActivity) scan, "{\"vin\":\"LSJA24U61MG000009\",\"scode\":\"S9\",\"timestamp\":1700000000}"));
        VehicleSteps.awaitScreen(app, VehicleBasicsInfoAuthenticationActivity.class);
        VehicleSteps.assertShows(app, "MARVEL R 2021款 四驱性能版");
        assertTrue(VehicleSteps.requestsSince(from).contains("POST /app-mp/user/4.1/checkVehicleUsed"));
    }

    @Test
    public void bindCodeWithoutItsSecurityCodeIsRefused() throws Exception {
        VehicleScanActivity scan = bindTab();
        int from = BackendStandIn.requests().size();
        scan.onScanResult(null, "{\"vin\":\"LSJA24U61MG000009\",\"scode\":\"\"}");
        app.idle(Duration.ofMillis(200));
        assertEquals(scan.getString(com.welreria.r.R.string.vehicle_bind_error_scan_info), VehicleSteps.toast());
        assertFalse(VehicleSteps.requestsSince(from).contains("POST /app-mp/user/4.1/checkVehicleUsed"));
    }

    @Test
    public void cardAuthenticationTakesTheTypeDraggedOnItsWheelAPhotoOfEachSideAndGoesOnToTheConfirmation() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Bundle car = new Bundle();
        car.putString("car_number", "LSJA24U61MG000009");
        assertEquals(CardTypeSelectActivity.class, app.route("/vehicle_binds/select_car_type", car).getClass());
        app.click("rl_type_input");
        drag(app.current.findViewById(VehicleSteps.id("wheelview")), -1); // 身份证 → 护照
        app.click("btn_finish");
        app.click("btn_next");
        Activity auth = VehicleSteps.awaitScreen(app, CardAuthenticationActivity.class);
        View next = auth.findViewById(VehicleSteps.id("btn_next"));
        assertFalse(next.isEnabled()); // 下一步 is off, and reads so, before any photo or word
        assertEquals(0xFFB4C8F5, drawnAt(next));
        app.scrollTo(auth.findViewById(VehicleSteps.id("rl_type_input"))); // below the photos
        app.click("rl_type_input"); // the wheel opens at the screen's bottom
        drag(auth.findViewById(VehicleSteps.id("wheelview")), 2); // 护照 → 港澳 → 台湾
        app.click("btn_finish");
        assertEquals(auth.getString(com.welreria.r.R.string.vehicle_bind_taiwan_text),
                ((TextView) auth.findViewById(VehicleSteps.id("tv_type"))).getText().toString());
        View face = auth.findViewById(VehicleSteps.id("tv_face_text")); // 上传通行证正面
        app.scrollTo(face);
        AppDriver.tap((View) face.getParent()); // the row that names the side takes the finger
        assertTrue(app.describe(), ShadowDialog.getLatestDialog() instanceof PhotoSourceDialog && ShadowDialog.getLatestDialog().isShowing());
        takeIdPhoto(auth, "face.jpg");
        View back = auth.findViewById(VehicleSteps.id("tv_back_text"));
        app.scrollTo(back);
        AppDriver.tap((View) back.getParent());
        takeIdPhoto(auth, "back.jpg");
        AppSteps.type(app, "et_name", "张三");
        assertFalse(next.isEnabled());
        AppSteps.type(app, "et_card_number", "12345678");
        assertTrue(next.isEnabled());
        app.scrollTo(next);
        assertEquals(0xFF3C78FB, drawnAt(next)); // on once both photos and both words are in
        app.click("btn_next");
        Activity confirm = VehicleSteps.awaitScreen(app, CardBindingConfirmActivity.class);
        VehicleSteps.assertShows(app, "张三");
        VehicleSteps.assertShows(app, "12345678");
        assertEquals(2, new java.util.HashSet<>(java.util.Arrays.asList(confirm.getIntent().getStringExtra("fileIds").split(","))).size()); // each photo's own id
    }

    /** The colour that the view's window, drawn as on the phone, shows at the view's left, clear of its words (its background). */
    private static int drawnAt(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        view.getRootView().draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + view.getHeight(), at[1] + view.getHeight() / 2);
    }

    /** 拍照 on the open photo dialog: the camera takes a photo where the screen asked; it is uploaded and shown on its side. */
    private void takeIdPhoto(Activity auth, String name) throws Exception {
        app.idle(Duration.ofMillis(300)); // the dialog lays out
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(VehicleSteps.id("tv_take_photo")));
        app.follow(Duration.ofSeconds(1)); // the camera: allowed
        app.current = auth;
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        AppSteps.takePhoto(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), name);
        int from = BackendStandIn.requests().size();
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
        String side = name.startsWith("face") ? "face" : "back";
        AppSteps.await(app, "the " + name + " uploaded and shown", () -> AppSteps.view(app, "ll_add_" + side).getVisibility() == View.GONE
                && ((ImageView) AppSteps.view(app, "iv_" + side + "_photo")).getDrawable() != null);
        assertEquals(auth.getString(com.welreria.r.R.string.vehicle_bind_text_upload_img_success), VehicleSteps.toast());
        assertEquals(1, AppSteps.uploads(from).size());
    }

    /** A finger drags a type wheel (three rows high) up by rows (down when negative), holds still, lifts; the wheel settles. */
    private void drag(View wheel, int rows) {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        float by = -rows * wheel.getHeight() / 3f - Math.signum(rows) * ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop();
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20 + (step > 10 ? 100 : 0), action, x, y + by * Math.min(step, 10) / 10, 0));
        }
        app.idle(Duration.ofMillis(700));
    }

    @Test
    public void carAlreadyBoundClosesOnItsButton() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Activity bound = app.route("/vehicle_binds/already_bind", new Bundle());
        assertEquals(CarAlreadyBindActivity.class, bound.getClass());
        app.click("btn_next");
        assertTrue(app.describe(), bound.isFinishing());
    }

    @Test
    public void unbindingAfterSmsAndPinChecksEndsOnTheResult() throws Exception {
        app = VehicleSteps.startLoggedIn();
        Bundle car = new Bundle();
        car.putString("car_number", "LSJA24U61MG000001");
        car.putString("KEY_MARKET_NAME", "R7 长续航版");
        assertEquals(UnBindVehicleActivity.class, app.route("/vehicle_binds/unbind", car).getClass());
        VehicleSteps.assertShows(app, "LSJA24U61MG000001");
        VehicleSteps.assertShows(app, app.current.getString(com.welreria.r.R.string.vehicle_bind_lbl_cb_unbind));
        View next = app.current.findViewById(VehicleSteps.id("btn_next"));
        assertFalse(next.isEnabled()); // Next waits for the agreement
        app.click("cb_unbind");
        assertTrue(next.isEnabled());
        app.click("btn_next");
        assertEquals(VerityPhoneActivity.class, app.follow(Duration.ofSeconds(1)).getClass());
        TextView getCode = app.current.findViewById(VehicleSteps.id("tv_get_code"));
        app.click("tv_get_code"); // the SMS code, sent to the account's phone
        VehicleSteps.assertShows(app, "秒后重新获取"); // and counting down to the next one
        assertEquals(app.current.getString(com.welreria.r.R.string.vehicle_bind_code_sent), VehicleSteps.toast());
        String left = getCode.getText().toString();
        app.idle(Duration.ofSeconds(2));
        assertTrue(left + " then " + getCode.getText(),
                Integer.parseInt(getCode.getText().toString().replaceAll("\\D", "")) < Integer.parseInt(left.replaceAll("\\D", "")));
        int from = BackendStandIn.requests().size();
        ((TextView) app.current.findViewById(VehicleSteps.id("et_verity_code"))).setText("123456"); // the SMS code
        app.click("btn_verity_next");
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(app.describe(), pin != null && pin.isShowing());
        ((TextView) pin.findViewById(VehicleSteps.id("et_verify_code"))).setText("135790"); // the car's PIN
        VehicleSteps.awaitScreen(app, VehicleUnBindResultActivity.class);
        assertTrue(VehicleSteps.requestsSince(from).toString(), VehicleSteps.requestsSince(from).containsAll(java.util.Arrays.asList(
                "POST /app-mp/user/1.0/checkPINCode", "POST /app-mp/user/1.0/unbindVehicle")));
    }

    @Test
    public void pinResetListsOnlyTheCarsTheUserOwnsAndTakesTheOldAndNewPinOnTheKeypad() throws Exception {
        app = VehicleSteps.startLoggedIn();
        assertEquals(ResetPinCarListActivity.class, app.route("/vehicle_binds/reset_pin_list", new Bundle()).getClass());
        VehicleSteps.assertShows(app, "沪A12345");
        assertFalse(app.describe(), app.describe().contains("沪B67890")); // a granted car: its PIN is the owner's
        app.click("tv_reset_pin");
        Activity old = VehicleSteps.awaitScreen(app, ResetExistPinActivity.class);
        int from = BackendStandIn.requests().size();
        AppDriver.tap(old.findViewById(VehicleSteps.id("ifl_parent"))); // the code marks stay in reach above the keypad
        typeOnTheKeypad("135790"); // the old PIN
        Activity renew = VehicleSteps.awaitScreen(app, ResetExistNewPinActivity.class);
        Dialog keypad = keypad();
        keypad.onBackPressed(); // closed before typing
        assertFalse(keypad.isShowing());
        AppDriver.tap(renew.findViewById(VehicleSteps.id("ifl_parent"))); // the code marks open it again
        assertTrue(keypad.isShowing());
        typeOnTheKeypad("246801"); // the new PIN
        Journey.until(app, renew::isFinishing); // the replies come on real threads
        assertTrue(VehicleSteps.requestsSince(from).toString(), VehicleSteps.requestsSince(from).containsAll(java.util.Arrays.asList(
                "POST /app-mp/user/1.0/checkPINCode", "POST /app-mp/user/1.0/updatePINCode")));
        String user = VehicleBusinessCacheManager.getUserId(); // each PIN goes out as the app encodes it: the old with the stand-in's random code
        assertEquals(EncryptionUtil.encryption2String2("135790", user, AppDriver.CAR, "rav-50001", SystemUtils.getIMEI(old)),
                AppSteps.sent("POST /app-mp/user/1.0/checkPINCode", "data", "pin"));
        assertEquals(EncryptionUtil.encodePassword2("246801", user, AppDriver.CAR), AppSteps.sent("POST /app-mp/user/1.0/updatePINCode", "data", "new_pin"));
        assertEquals(renew.getString(com.welreria.r.R.string.vehicle_bind_update_pin_success), VehicleSteps.toast());
    }

    /** The PIN keypad that the current screen opened: the last shown. */
    private Dialog keypad() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.stream().filter(d -> d instanceof KeyboardDialog).reduce((a, b) -> b).get();
    }

    /** Taps the digits on the keypad, a sheet at the bottom of the screen; each fills the next of the code's marks, in a row. */
    private void typeOnTheKeypad(String digits) {
        app.idle(Duration.ofMillis(100)); // the keypad is laid out
        Dialog keypad = keypad();
        assertTrue(app.describe(), keypad.isShowing());
        View sheet = keypad.getWindow().getDecorView();
        int[] at = new int[2];
        sheet.getLocationOnScreen(at);
        assertEquals(sheet.getResources().getDisplayMetrics().heightPixels, at[1] + sheet.getHeight());
        ViewGroup marks = app.current.findViewById(VehicleSteps.id("ifl_parent")).findViewById(VehicleSteps.id("ll_root"));
        GridView keys = keypad.findViewById(VehicleSteps.id("gv_keybord"));
        assertEquals(0f, app.current.findViewById(VehicleSteps.id("et_content")).getAlpha(), 0f); // only the marks show what is typed
        assertFalse(keys.canScrollVertically(1)); // every key whole on the sheet, all of one height
        for (int i = 0; i < 12; i++) {
            assertEquals(i + " key", keys.getChildAt(0).getHeight(), keys.getChildAt(i).getHeight());
        }
        for (int typed = 0; typed < digits.length(); typed++) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i).findViewById(VehicleSteps.id("tv_key"))).getText().toString().equals(digits.substring(typed, typed + 1))) {
                    AppDriver.tap(keys.getChildAt(i));
                }
            }
            View mark = marks.getChildAt(typed);
            assertTrue(typed + " typed", mark.isSelected() && mark.getWidth() > 0 && mark.getTop() == marks.getChildAt(0).getTop()
                    && (typed == 0 || mark.getLeft() > marks.getChildAt(typed - 1).getRight()));
            app.idle(Duration.ofMillis(100));
        }
    }
}
