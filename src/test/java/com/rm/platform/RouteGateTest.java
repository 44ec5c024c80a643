/*
 * Starts the app logged out and routes to a gated page, expecting the login screen first. In one
 * test it then logs in by SMS and expects the original target to open.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The login gate: LoginInterceptor sends a logged-out user on a gated route to /RLogin/quickLogin, then on. */
@RunWith(RobolectricTestRunner.class)
public class RouteGateTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void gatedRouteAsksALoggedOutUserToLogInThenGoesOn() throws Exception {
        AppDriver app = Steps.startLoggedOut();
        // The route's return value is ignored, because the login interceptor puts the login screen
        // in front of the target.
        app.route("/RMessageCenter/showMessageCenterPage", new Bundle());
        assertEquals(QuickLoginAcvtivity.class, Steps.awaitScreen(app, QuickLoginAcvtivity.class).getClass());
        Steps.smsLogin(app);
        // After login the interrupted route goes on to its original target.
        assertEquals(RMessageCenterActivity.class, Steps.awaitScreen(app, RMessageCenterActivity.class).getClass());
    }

    @Test
    public void cashierAsksALoggedOutUserToLogIn() throws Exception {
        AppDriver app = Steps.startLoggedOut();
        // An empty Bundle suffices, because the gate stops the route before the cashier reads any
        // order field.
        app.route("/RPay/showPayWayPage/R", new Bundle());
        assertEquals(QuickLoginAcvtivity.class, Steps.awaitScreen(app, QuickLoginAcvtivity.class).getClass());
    }
}
