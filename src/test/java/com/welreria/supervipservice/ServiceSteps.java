package com.welreria.supervipservice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Steps that the service part's tests share: signed in on the home stage, a screen that asks for location, a tap on a text. */
public final class ServiceSteps {

    private static AppDriver last;

    private ServiceSteps() {
    }

    /** Closes the screens of the app that the test started, so that the next test starts afresh (each test's @After). */
    public static void close() {
        if (last != null) {
            last.close();
            last = null;
        }
    }

    /** From the app's start, signed in by SMS, back on the home stage (the login screen closes onto it). */
    public static AppDriver homeLoggedIn() throws Exception {
        AppDriver app = AppSteps.start();
        last = app;
        Activity home = app.current;
        Activity login = app.route("/RLogin/quickLogin", new Bundle());
        AppSteps.type(app, "et_quick_login_phone", "13800138000");
        AppSteps.type(app, "et_quick_login_vcode", "123456");
        app.click("cb_protocol");
        app.click("tv_quick_login_or_reg");
        AppSteps.await(app, "the login", login::isFinishing);
        app.current = home;
        return app;
    }

    /** Opens a route whose screen asks for location: the user allows it and stays on the screen. */
    public static Activity routeAskingLocation(AppDriver app, String path, Bundle extras) throws Exception {
        Activity screen = app.route(path, extras);
        app.follow(Duration.ofSeconds(1)); // location: allowed
        app.current = screen;
        app.awaitReplies(); // it shows again and reloads: the user waits for its replies
        return screen;
    }

    /** The text of the last toast, whatever its view (utilcode's toasts carry their own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = firstText(toast.getView());
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private static View firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first shown view whose text is {@code text} (or its nearest clickable parent, or its list item), in the dialog on top first. */
    public static void tapText(AppDriver app, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(app.current.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no " + text + " on " + app.describe());
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        AppDriver.tap(view);
        app.idle(Duration.ofMillis(100));
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
