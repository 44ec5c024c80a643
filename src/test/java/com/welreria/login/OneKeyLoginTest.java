package com.welreria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** One-tap carrier login: the carrier SDK stand-in has no SIM network, so the app falls back to SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void carrierFailureFallsBackToSmsLogin() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        ILoginService loginService = Journey.loginService();
        assertFalse(loginService.supportOneKeyLogin()); // what the login gate asks: no number was prefetched
        loginService.goOneKeyLogin();
        assertEquals(QuickLoginAcvtivity.class, Journey.next(app).getClass());
        assertEquals("一键登录失败，请使用验证码登录", Journey.toast());
        assertFalse(Journey.requestsSince(mark).contains("POST /app-mp/uais/1.0/mpOneClickLogin"));
    }
}
