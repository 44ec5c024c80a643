package com.welreria.login;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.r.AppDriver;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/** Steps that the login, search and message centre tests share: the app's start, typing, waiting, the SMS login. */
public final class Journey {

    public static final String PHONE = "13800138000";

    private Journey() {
    }

    /**
     * Starts the app from its launcher, agrees to the privacy consent and follows it to the home stage, logged out.
     * Tests share one process, whose singletons keep an earlier test's consent and login: the consent is then not
     * asked again, and an earlier login is ended through the login provider.
     */
    public static AppDriver home() throws Exception {
        // frames only as time passes: else the SMS login screen's 1000-times-repeated background zoom runs to its end at once
        ShadowChoreographer.setPaused(true);
        AppDriver app = new AppDriver();
        app.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            app.click("tv_agree");
        } else { // consent and the phone-state grant were given at an earlier start
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        while (!(app.current instanceof RSwitcherStageActivity)) {
            Activity before = app.current;
            if (app.follow(Duration.ofSeconds(10)) == before) {
                throw new AssertionError("the start stopped at " + app.describe());
            }
        }
        app.putOffTheUpdate();
        if (!TextUtils.isEmpty(loginService().getUserToken())) {
            loginService().clearLogin();
        }
        return app;
    }

    /** Lets the app run (replies from the backend stand-in take real time) until the condition holds, for up to 30 s. */
    public static void until(AppDriver app, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 30 s in vain on " + app.describe() + BackendStandIn.requests());
            }
            app.idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the next screen that the app starts and opens it. */
    public static Activity next(AppDriver app) throws Exception {
        Activity before = app.current;
        until(app, () -> {
            try {
                return app.follow(Duration.ZERO) != before;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return app.current;
    }

    /** The requests made to the backend stand-in since {@code mark} (an earlier size of its list). */
    public static List<String> requestsSince(int mark) {
        List<String> all = BackendStandIn.requests();
        return all.subList(mark, all.size());
    }

    public static <T extends View> T view(AppDriver app, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.welreria.r");
        T view = app.current.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + app.describe());
        }
        return view;
    }

    public static String text(AppDriver app, String idName) {
        return Journey.<TextView>view(app, idName).getText().toString();
    }

    public static void type(AppDriver app, String idName, String text) {
        Journey.<EditText>view(app, idName).setText(text);
        app.idle(Duration.ofMillis(100));
    }

    /** The text of the last toast (the app's toasts are custom views with one message). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? firstText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    public static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static ILoginService loginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    /** On the SMS login screen: phone, code request (the picture captcha passes), code, terms, log in. */
    public static void logInBySms(AppDriver app) throws InterruptedException {
        assertEquals(QuickLoginAcvtivity.class, app.current.getClass());
        type(app, "et_quick_login_phone", PHONE);
        app.click("tv_quick_login_code");
        until(app, () -> text(app, "tv_quick_login_code").endsWith("秒")); // the code is on its way: countdown
        type(app, "et_quick_login_vcode", "123456");
        app.click("cb_protocol");
        app.click("tv_quick_login_or_reg");
        until(app, () -> !TextUtils.isEmpty(loginService().getUserToken()));
    }
}
