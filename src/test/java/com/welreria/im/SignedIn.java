package com.welreria.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.login.Journey;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.r.AppDriver;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The IM jobs' start: the app starts to its home stage, then the user logs in with an SMS code (backend stand-in). */
public final class SignedIn {

    private SignedIn() {
    }

    public static AppDriver start() throws Exception {
        EMClient.getInstance().logout(false); // a fresh install has no IM session
        AppDriver app = new AppDriver();
        app.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            app.click("tv_agree");
        }
        while (!(app.current instanceof RSwitcherStageActivity) && app.current != app.follow(Duration.ofSeconds(10))) {
            // permission, splash
        }
        assertEquals(RSwitcherStageActivity.class, app.current.getClass());
        app.putOffTheUpdate();

        RouterManager.getInstance().navigation("/RLogin/quickLogin", new Bundle());
        app.idle(Duration.ofMillis(100));
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(QuickLoginAcvtivity.class.getName(), login.getComponent().getClassName());
        ActivityController<QuickLoginAcvtivity> screen = Robolectric.buildActivity(QuickLoginAcvtivity.class, login).create();
        // Animations off, as on a device set up for UI tests: the page's background would otherwise scale 1000 times 16 s.
        Settings.Global.putFloat(app().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        app.current = screen.start().postCreate(null).resume().visible().get();
        ((EditText) app.current.findViewById(id("et_quick_login_phone"))).setText("13800138000");
        ((EditText) app.current.findViewById(id("et_quick_login_vcode"))).setText("123456");
        ((CheckBox) app.current.findViewById(id("cb_protocol"))).setChecked(true);
        app.click("tv_quick_login_or_reg");
        ILoginService user = RouterManager.getInstance().getService(ILoginService.class);
        Journey.until(app, () -> !user.getUserToken().isEmpty()); // the backend's reply takes real time
        assertEquals("token-10001", user.getUserToken());
        app.follow(Duration.ZERO);
        return app;
    }

    /**
     * Follows the screens that the app starts until one of this class is open (up to 30 s): a screen started by an
     * earlier step (the login screen, once) may come first.
     */
    public static Activity next(AppDriver app, Class<? extends Activity> screen) throws InterruptedException {
        Journey.until(app, () -> {
            try {
                return screen.isInstance(app.follow(Duration.ZERO));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return app.current;
    }

    public static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
