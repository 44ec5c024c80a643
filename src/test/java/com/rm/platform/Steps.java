package com.rm.platform;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.backend.BackendStandIn;

/** What the platform jobs' tests do as a user: start the app, sign in by SMS, tap a text, wait for a text. */
final class Steps {

    private static AppDriver last;

    private Steps() {
    }

    /** Closes the screens of the app the test started, so that the next test starts afresh (each test's @After). */
    static void close() {
        if (last != null) {
            last.close();
            last = null;
        }
    }

    /** From the launcher through consent, permission and splash to the home stage; its update dialog is put off. */
    static AppDriver start() throws Exception {
        return start(null);
    }

    /**
     * The same, started by {@code intent} (a notification's or a deep link's) instead of the launcher. The consent is
     * asked only once per run (the app keeps it in a singleton), so it is agreed to only when it shows.
     */
    static AppDriver start(Intent intent) throws Exception {
        AppDriver app = new AppDriver();
        last = app;
        if (intent == null) {
            app.launch();
        } else {
            app.open(intent);
        }
        if (ShadowDialog.getLatestDialog() instanceof UserPrivacyAgree && ShadowDialog.getLatestDialog().isShowing()) {
            app.click("tv_agree");
        }
        for (android.app.Activity shown = app.current; shown != app.follow(Duration.ofSeconds(10)); shown = app.current) {
            // permission, splash, home stage
        }
        app.putOffTheUpdate();
        return app;
    }

    /** {@link #start()}, then the SMS login as a user does it (the stand-in takes any code). */
    static AppDriver startLoggedIn() throws Exception {
        AppDriver app = start();
        if (TextUtils.isEmpty(loginService().getUserToken())) {
            android.app.Activity home = app.current;
            app.route("/RLogin/quickLogin", new Bundle());
            smsLogin(app);
            app.current = home; // the login screen closes onto the home stage
        }
        return app;
    }

    /** {@link #start()} with nobody logged in: a login left from an earlier test is cleared as logging out does. */
    static AppDriver startLoggedOut() throws Exception {
        AppDriver app = start();
        loginService().clearLogin();
        return app;
    }

    static ILoginService loginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    /** Logs in on the SMS login screen that is showing. */
    static void smsLogin(AppDriver app) throws Exception {
        assertEquals(QuickLoginAcvtivity.class, app.current.getClass());
        ((TextView) view(app, "et_quick_login_phone")).setText("13800138000");
        ((TextView) view(app, "et_quick_login_vcode")).setText("123456");
        ((CheckBox) view(app, "cb_protocol")).setChecked(true);
        app.click("tv_quick_login_or_reg");
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (TextUtils.isEmpty(loginService().getUserToken()) && System.nanoTime() < end) { // the reply comes on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        app.idle(Duration.ofSeconds(1));
        app.follow(Duration.ofSeconds(1));
    }

    static View view(AppDriver app, String idName) {
        return app.current.findViewById(id(idName));
    }

    static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.welreria.r");
    }

    /** Taps the first shown view whose text is {@code text} (or its nearest clickable parent), in the dialog on top first. */
    static void tapText(AppDriver app, String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(app.current.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no text " + text + " on " + app.describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        app.idle(Duration.ofMillis(100));
    }

    /**
     * Lets the app run until the screen (or the dialog on top) shows {@code text}, for up to ten seconds of real time
     * (the backend's replies come on real threads).
     */
    static boolean awaitText(AppDriver app, String text) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (System.nanoTime() < end) {
            if (app.describe().contains(text)) {
                return true;
            }
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return app.describe().contains(text);
    }

    /** Lets the app run, for up to ten seconds of real time, until it has started a screen of {@code screen}. */
    static android.app.Activity awaitScreen(AppDriver app, Class<? extends android.app.Activity> screen) throws Exception {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!screen.isInstance(app.follow(Duration.ofMillis(500))) && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        return app.current;
    }

    /** Fails, with what the screen shows, unless it shows {@code text} within ten seconds. */
    static void assertShows(AppDriver app, String text) throws InterruptedException {
        if (!awaitText(app, text)) {
            throw new AssertionError("no " + text + " on " + app.describe());
        }
    }

    /** The requests made to the backend stand-in since {@code from} of them had been made. */
    static List<String> requestsSince(int from) {
        List<String> all = BackendStandIn.requests();
        return all.subList(Math.min(from, all.size()), all.size());
    }

    /** The text of the latest toast (the app's toasts carry their own view with tv_toast_message or android's message). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(id("tv_toast_message"));
            if (message == null) { // utilcodex's ToastUtils puts its text in android's message view
                message = toast.getView().findViewById(android.R.id.message);
            }
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
