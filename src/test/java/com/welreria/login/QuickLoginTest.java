/*
 * Checks the SMS-code login in two ways. First, as the login gate's detour: a logged-out user who
 * routes to the message centre must reach that page after logging in. Second, the screen's own
 * input rule: a short phone number enables neither the code button nor the login button, and no
 * login-service request is sent.
 */
package com.welreria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** SMS-code login: the login gate sends a logged-out user to /RLogin/quickLogin and back to the page asked for. */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {

    @Test
    public void smsCodeLoginLeadsToTheInterceptedPage() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        // This route is intercepted while logged out, so the current screen becomes
        // QuickLoginAcvtivity, which logInBySms asserts before typing.
        app.route("/RMessageCenter/showMessageCenterPage", new Bundle());
        Journey.logInBySms(app);
        Journey.until(app, () -> "登录成功".equals(Journey.toast())); // shown once the login's reply is handled
        // next() waits for the screen started after the login, which shows that the gate resumes
        // the route that was asked for.
        assertEquals(RMessageCenterActivity.class, Journey.next(app).getClass());
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/uais/1.1/graphicVerificationV2"));
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/uais/1.0/quickLoginByVcodeV2"));
        assertEquals("token-10001", Journey.loginService().getUserToken());
    }

    @Test
    public void aShortPhoneNumberAsksForNoCode() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        assertEquals(QuickLoginAcvtivity.class, app.route("/RLogin/quickLogin", new Bundle()).getClass());
        // Ten digits, one short of the eleven in Journey.PHONE.
        Journey.type(app, "et_quick_login_phone", "1380013800");
        assertFalse(Journey.view(app, "tv_quick_login_code").isEnabled()); // off: the user can't tap them
        assertFalse(Journey.view(app, "tv_quick_login_or_reg").isEnabled());
        Thread.sleep(300);
        assertEquals("获取验证码", Journey.text(app, "tv_quick_login_code"));
        // Matching any path that contains /uais/ covers both the captcha request and the
        // code-login request asserted in the first test.
        assertFalse(Journey.requestsSince(mark).stream().anyMatch(r -> r.contains("/uais/")));
    }
}
