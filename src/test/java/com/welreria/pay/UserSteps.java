package com.welreria.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.r.AppDriver;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What a user does in the commerce jobs' tests: start the app, sign in by SMS, tap a text, read a toast. */
public final class UserSteps {

    private UserSteps() {
    }

    /** Starts the app as a user does (consent, splash, home stage), then logs in. */
    public static AppDriver startLoggedIn() throws Exception {
        AppDriver app = start();
        Activity stage = app.current;
        smsLogin(app);
        if (app.current.isFinishing()) { // the login screen closes onto the home stage
            app.current = stage;
        }
        return app;
    }

    /** Starts the app as a user does: consent, splash, home stage. */
    public static AppDriver start() throws Exception {
        // Animations off, as UI tests have them: the login screen's backdrop otherwise zooms on for hours.
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        AppDriver app = new AppDriver();
        app.launch();
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) { // the privacy consent, until it is agreed to once
            app.click("tv_agree");
        }
        assertEquals(RSwitcherStageActivity.class, awaitScreen(app, RSwitcherStageActivity.class).getClass());
        app.putOffTheUpdate(); // the home stage's update prompt covers it: later
        return app;
    }

    /** Logs in on the SMS login screen (opened here unless a gated route already led to it); the stand-in takes any code. */
    public static void smsLogin(AppDriver app) throws Exception {
        if (!(app.current instanceof QuickLoginAcvtivity)) {
            com.rm.lib.basemodule.route.RouterManager.getInstance().navigation("/RLogin/quickLogin", new Bundle());
            app.idle(Duration.ofMillis(100));
            app.follow(Duration.ZERO);
        }
        assertEquals(QuickLoginAcvtivity.class, app.current.getClass());
        ((EditText) app.current.findViewById(id("et_quick_login_phone"))).setText("13800138000");
        ((EditText) app.current.findViewById(id("et_quick_login_vcode"))).setText("123456");
        ((CheckBox) app.current.findViewById(id("cb_protocol"))).setChecked(true);
        app.click("tv_quick_login_or_reg");
        Activity login = app.current;
        until(app, login::isFinishing);
        app.follow(Duration.ofSeconds(1));
    }

    /** Taps the first shown view whose text is {@code text} on the current screen. */
    public static void tapText(AppDriver app, String text) {
        View view = findText(app.current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no text " + text + " on " + app.describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        app.idle(Duration.ofMillis(100));
    }

    /** Lets the app run until the screen (or the dialog on top) shows {@code text}, for up to 30 s of real time. */
    public static boolean awaitText(AppDriver app, String text) throws InterruptedException {
        return until(app, () -> app.describe().contains(text));
    }

    /** Follows the screens the app starts until {@code screen} is shown, for up to 30 s of real time. */
    public static Activity awaitScreen(AppDriver app, Class<? extends Activity> screen) throws Exception {
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); !screen.isInstance(app.current) && System.nanoTime() < end; ) {
            Thread.sleep(20);
            app.follow(Duration.ofMillis(100));
        }
        return app.current;
    }

    /** Lets the app run until the backend stand-in has answered {@code request} after the first {@code from}; then a moment more for the reply. */
    public static boolean awaitRequest(AppDriver app, String request, int from) throws InterruptedException {
        until(app, () -> requestsSince(from).contains(request));
        Thread.sleep(50);
        app.idle(Duration.ofMillis(300));
        return requestsSince(from).contains(request);
    }

    /** Lets the app run until {@code condition} holds, for up to 30 s of real time; whether it holds then. */
    public static boolean until(AppDriver app, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); !condition.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(20); // replies and routing arrive on real threads
            app.idle(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /** The requests the backend stand-in answered after the first {@code from} ("METHOD /path"). */
    public static java.util.List<String> requestsSince(int from) {
        java.util.List<String> all = standin.backend.BackendStandIn.requests();
        return all.subList(Math.min(from, all.size()), all.size());
    }

    /** The text of the latest toast (the app's toasts carry their own view: its first text). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView message = toast.getView() == null ? null : firstText(toast.getView());
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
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

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.welreria.r");
    }
}
