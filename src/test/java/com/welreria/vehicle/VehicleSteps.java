package com.welreria.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.r.AppDriver;
import com.welreria.splash.widget.UserPrivacyAgree;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;

/** What the vehicle parts' tests do as a user: start the app, sign in by SMS, open a route, wait for a text. */
public final class VehicleSteps {

    private VehicleSteps() {
    }

    /** From the launcher through consent, permission and splash to the home stage, then the SMS login. */
    public static AppDriver startLoggedIn() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        if (ShadowDialog.getLatestDialog() instanceof UserPrivacyAgree && ShadowDialog.getLatestDialog().isShowing()) {
            app.click("tv_agree");
        }
        for (Activity shown = app.current; shown != app.follow(Duration.ofSeconds(10)); shown = app.current) {
            // permission, splash, home stage
        }
        app.putOffTheUpdate();
        ILoginService login = RouterManager.getInstance().getService(ILoginService.class);
        if (TextUtils.isEmpty(login.getUserToken())) {
            Activity home = app.current;
            app.route("/RLogin/quickLogin", new Bundle());
            assertEquals(QuickLoginAcvtivity.class, app.current.getClass());
            ((TextView) app.current.findViewById(id("et_quick_login_phone"))).setText("13800138000");
            ((TextView) app.current.findViewById(id("et_quick_login_vcode"))).setText("123456");
            ((CheckBox) app.current.findViewById(id("cb_protocol"))).setChecked(true);
            app.click("tv_quick_login_or_reg");
            long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
            while (TextUtils.isEmpty(login.getUserToken()) && System.nanoTime() < end) { // the reply comes on a real thread
                app.idle(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            app.idle(Duration.ofSeconds(1));
            app.current = home; // the login screen closes onto the home stage
        }
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken()) && System.nanoTime() < end) {
            app.idle(Duration.ofMillis(100)); // the vehicle part takes the login's token when it hears of the login
            Thread.sleep(10);
        }
        assertFalse("the vehicle part has no token", TextUtils.isEmpty(VehicleBusinessCacheManager.getUserToken()));
        return app;
    }

    public static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.welreria.r");
    }

    /** Fails, with what the screen shows, unless it shows {@code text} within ten seconds of real time. */
    public static void assertShows(AppDriver app, String text) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!app.describe().contains(text) && System.nanoTime() < end) {
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        if (!app.describe().contains(text)) {
            throw new AssertionError("no " + text + " on " + app.describe());
        }
    }

    /** Lets the app run, for up to ten seconds of real time, until it has started a screen of {@code screen}. */
    public static Activity awaitScreen(AppDriver app, Class<? extends Activity> screen) throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        Activity shown;
        while (!screen.isInstance(shown = app.follow(Duration.ofMillis(500))) && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertEquals(app.describe(), screen, shown.getClass());
        return shown; // the screen opened, though it may have closed already (a permission screen, allowed)
    }

    /** The text of the latest toast (the vehicle toasts carry their own view with tv_toast_message). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(id("tv_toast_message"));
            if (message != null) {
                return message.getText().toString();
            }
            String text = firstText(toast.getView()); // the fragments' toasts add their text view unnamed
            if (text != null) {
                return text;
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String text = firstText(((ViewGroup) v).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The requests made to the backend stand-in since {@code from} of them had been made. */
    public static List<String> requestsSince(int from) {
        List<String> all = BackendStandIn.requests();
        return all.subList(Math.min(from, all.size()), all.size());
    }
}
