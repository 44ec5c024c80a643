/*
 * Checks that a login made on the SMS login screen is seen both by the app's login provider and by
 * the login service that ServiceManager hands out, and that a logout through the latter reaches
 * the provider's listener. The test starts logged out from Journey.home and takes the request
 * log's size as a mark. It then registers a listener, routes to the quick-login screen and logs
 * in. It waits for the device registration request before it reads the token, user id and phone
 * from both services.
 */
package com.welreria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alnetor.platform.basic.service.ServiceManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendStandIn;

/** The login provider /RLogin/loginService as other parts read it: token, user, listeners, device registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Test
    public void otherPartsSeeTheLoginAndTheLogout() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        ILoginService login = Journey.loginService();
        // The same interface name from another package, fetched from ServiceManager rather than
        // RouterManager, so the assertions below check that the two registries agree on one login.
        com.alnetor.sdk.login.service.ILoginService adapter =
                ServiceManager.getInstance().getService(com.alnetor.sdk.login.service.ILoginService.class);
        assertFalse(adapter.isLogin());
        List<String> told = new ArrayList<>();
        login.setLoginStateChangeListener(new LoginStateChangeListener() {
            @Override
            public void onLogin() {
                told.add("login");
            }

            @Override
            public void onLogout() {
                told.add("logout");
            }
        });
        app.route("/RLogin/quickLogin", new Bundle());
        Journey.logInBySms(app);
        // logInBySms returns as soon as a token exists, and the device registration can come
        // later, so the wait keys on its request after the mark.
        Journey.until(app, () -> Journey.requestsSince(mark).contains("POST /app-mp/user/1.0/registDeviceIdV2"));
        assertTrue(adapter.isLogin());
        assertEquals("token-10001", adapter.getUserToken());
        assertEquals("10001", login.getUserId());
        assertEquals(Journey.PHONE, adapter.getPhoneNum());
        adapter.clearLogin();
        assertFalse(adapter.isLogin());
        // One notification each, in this order; a repeated or missing call from either step makes
        // the list comparison fail.
        assertEquals(Arrays.asList("login", "logout"), told);
    }
}
