package com.welreria.r;

import android.app.Dialog;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (README): boots the app from the manifest's launcher with Robolectric as the device, agrees to
 * the privacy consent, follows each screen it starts (permission, splash) to the home stage and prints what each screen shows. Not a *Test class,
 * so `mvn verify` skips it. Options: -Droute=/Group/path opens that route from the home stage and prints it once its
 * replies are in, -Dextras=key=value,key=value its extras, -Dclick=id,id clicks views by id name on the last screen,
 * each click's screen printed once its replies are in (for either, first, as a user does, it puts off the home stage's
 * update prompt, signs in by SMS and lets the routed screen's permission screen pass).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        System.out.println(app.describe());
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            app.click("tv_agree");
            System.out.println("== clicked tv_agree");
        }
        for (android.app.Activity shown = app.current; shown != app.follow(Duration.ofSeconds(10)); shown = app.current) {
            System.out.println(app.describe());
        }
        String route = System.getProperty("route", "");
        if (!route.isEmpty() || !System.getProperty("click", "").isBlank()) {
            // a user first puts off the home stage's update prompt, which would cover a click or the routed screen, and signs in
            app.putOffTheUpdate();
            android.app.Activity home = app.current;
            org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames as time passes (the login screen's zoom), as Journey.home
            app.route("/RLogin/quickLogin", new Bundle());
            com.welreria.login.Journey.logInBySms(app);
            app.current = home; // the login screen closes onto the home stage
            System.out.println("== signed in by SMS as " + com.welreria.login.Journey.PHONE);
        }
        if (!route.isEmpty()) {
            Bundle extras = new Bundle();
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    extras.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            app.route(route, extras);
            // the screens the routed one starts as it opens (the permission screen) pass, as a user lets them
            for (android.app.Activity shown = app.current; shown != app.follow(Duration.ofSeconds(1)); shown = app.current) {
                System.out.println(app.describe());
            }
            app.awaitReplies(); // the routed screen as a user sees it, once what it asked for has come
            System.out.println(app.describe());
        }
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isBlank()) {
                app.click(id.trim());
                System.out.println("== clicked " + id.trim());
                app.follow(Duration.ofSeconds(1));
                app.awaitReplies(); // what the click asked for, shown
                System.out.println(app.describe());
            }
        }
    }
}
