package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alnetor.module.scanqrcode.biz.scan.view.CaptureFragment;
import com.alnetor.module.scanqrcode.biz.scan.view.ScanActivity;
import com.alnetor.module.scanqrcode.utils.ScanUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.welreria.groupchat.zclkxy.activity.JoinGroupActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Scan a QR code, /RScanUnification/homePage: the scanner fetches its rules from the backend; a decoded code that
 * matches a rule is routed to that rule's page with the code as "qrcode" and the scanner closes. The camera is a
 * stand-in, so the decoded text is handed to CaptureFragment.handleDecode as the decode handler does. A code that
 * matches two rules offers both in a dialog, and the chosen one is routed.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void groupChatCodeOpensJoinGroupPage() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        String code = "{\"type\":\"Rgroupchat\",\"inviter\":\"u1001\",\"groupId\":\"g2002\"}";
        ScanActivity scanner = scan(app, code);
        // the join-group screen itself is the group chat part's; here only the route the scanner took is checked
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("qrcode"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void codeOfTwoRulesOffersBothAndTheChosenIsTaken() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        String code = "{\"type\":\"Rgroupchat\",\"inviter\":\"u1001\",\"groupId\":\"g2002\",\"activityId\":\"a3003\"}";
        ScanActivity scanner = scan(app, code);
        Steps.assertShows(app, "请选择转跳至下面哪一项");
        Steps.assertShows(app, "群活动");
        Steps.tapText(app, "群聊");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("qrcode"));
        assertTrue(scanner.isFinishing());
        scan(app, code);
        Steps.tapText(app, "群活动"); // the second offer
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SocialActivityDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(code, started.getStringExtra("qrcode"));
    }

    /** Opens the scanner, which fetches its rules, and hands it the decoded {@code code}. */
    private static ScanActivity scan(AppDriver app, String code) throws Exception {
        int before = Steps.requestsSince(0).size();
        ScanActivity scanner = (ScanActivity) app.route("/RScanUnification/homePage", new Bundle());
        Journey.until(app, () -> Steps.requestsSince(before).contains("POST /api/community/scanQr/check/tabVersion")
                && ScanUtil.getInstance().getScanRules() != null
                && "1.0.1".equals(ScanUtil.getInstance().getScanRules().getTabVersion())); // it holds the backend's rules
        CaptureFragment capture = (CaptureFragment) ((FragmentActivity) scanner).getSupportFragmentManager()
                .findFragmentById(Steps.id("fl_scan_container"));
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        app.idle(Duration.ofMillis(100)); // what the code opens is laid out
        return scanner;
    }
}
