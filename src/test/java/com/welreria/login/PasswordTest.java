/*
 * Drives the register, forgotten-password and change-password screens through the router. Each
 * outcome is checked by the screen that follows, by the last toast and by the recorded backend
 * requests. Every test starts logged out from Journey.home and first takes the request log's size
 * as a mark, so requestsSince sees only that test's calls. The last test checks the screen's own
 * password rule, which must refuse a password without digits and send no request.
 */
package com.welreria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.welreria.login.activity.ForgotPasswordActivity;
import com.welreria.login.activity.InsertUserInfoActivity;
import com.welreria.login.activity.QuickLoginAcvtivity;
import com.welreria.login.activity.ResetPasswordActivity;
import com.welreria.login.activity.RetrievePwdActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Register and passwords: /RLogin/insertUser, /RLogin/forgetPassword -> /RLogin/retrievePassword, /RLogin/resetPassword. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void registeringSetsThePasswordAndLogsIn() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        Bundle extras = new Bundle();
        // The register screen reads phone, mvCode and brandCode from its extras. A number other
        // than Journey.PHONE is used, and the token asserted at the end differs from the SMS
        // login's token-10001.
        extras.putString("phone", "13900139000");
        extras.putString("mvCode", "mv-20001");
        extras.putString("brandCode", "4");
        Activity insert = app.route("/RLogin/insertUser", extras);
        assertEquals(InsertUserInfoActivity.class, insert.getClass());
        Journey.type(app, "et_new_password", "abc12345");
        app.click("tv_next");
        // Success shows as the register screen finishing itself rather than as a new screen, so
        // the wait polls isFinishing on the routed activity.
        Journey.until(app, insert::isFinishing);
        assertEquals("注册成功", Journey.toast());
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/user/1.2/registV2"));
        assertEquals("token-10002", Journey.loginService().getUserToken());
    }

    @Test
    public void forgottenPasswordIsSetAgainBySmsCode() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        assertEquals(ForgotPasswordActivity.class, app.route("/RLogin/forgetPassword", new Bundle()).getClass());
        Journey.type(app, "edt_forget_password_phone", Journey.PHONE);
        app.click("tv_forget_password_getverifycode");
        // The code button's label turning into a countdown marks that the code request went out,
        // so the request named in the next assertion is already in the log by then.
        Journey.until(app, () -> Journey.text(app, "tv_forget_password_getverifycode").endsWith("秒"));
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/user/1.0/mobileDulpCheckV2"));
        Journey.type(app, "edt_forget_password_verify_code", "123456");
        app.click("tv_forget_password_next");
        assertEquals(RetrievePwdActivity.class, Journey.next(app).getClass());
        Journey.type(app, "et_new_password", "abc12345");
        app.click("tv_next");
        // After the new password is set, the app goes back to the SMS login screen instead of
        // logging in, so next() must land on QuickLoginAcvtivity.
        assertEquals(QuickLoginAcvtivity.class, Journey.next(app).getClass());
        assertEquals("密码设置成功", Journey.toast());
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/user/1.0/retrievePasswordV2"));
    }

    @Test
    public void changingThePasswordLeadsToLoginAgain() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        assertEquals(ResetPasswordActivity.class, app.route("/RLogin/resetPassword", new Bundle()).getClass());
        Journey.type(app, "edt_old_password", "old12345");
        Journey.type(app, "edt_new_password", "new12345");
        app.click("btn_save");
        // A changed password also ends at the SMS login screen, with the change request expected
        // after the mark.
        assertEquals(QuickLoginAcvtivity.class, Journey.next(app).getClass());
        assertEquals("修改密码成功", Journey.toast());
        assertTrue(Journey.requestsSince(mark).contains("POST /app-mp/user/1.0/changePasswordV2"));
    }

    @Test
    public void aNewPasswordWithoutDigitsIsRefused() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        app.route("/RLogin/resetPassword", new Bundle());
        Journey.type(app, "edt_old_password", "old12345");
        Journey.type(app, "edt_new_password", "onlyletters");
        app.click("btn_save");
        // A refusal gives no condition to poll, so a fixed pause gives any request that would go
        // out time to reach the log before the assertFalse below.
        Thread.sleep(300);
        // The refusal is shown in the tv_error label, not as a toast. "onlyletters" has 11
        // letters, inside the 8 to 16 length the message names, so only the missing digit can
        // cause it.
        assertEquals("密码格式有误，请输入8-16位含字母和数字的密码", Journey.text(app, "tv_error"));
        assertFalse(Journey.requestsSince(mark).contains("POST /app-mp/user/1.0/changePasswordV2"));
    }
}
