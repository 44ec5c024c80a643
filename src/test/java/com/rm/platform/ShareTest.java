package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alnetor.module.mine.biz.vip.view.ShareQrCodeActivity;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Share panel (com.rm.lib.share) from the share-QR page, /RMineModule/mpQrCodePage: the page fetches the user's code;
 * its share button opens the panel with the share apps that are on the phone; a tap hands the code to that app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void sharePanelOffersTheAppsOnThePhone() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        PackageInfo weChat = new PackageInfo(); // WeChat is on the phone, QQ is not
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        int before = Steps.requestsSince(0).size();
        assertEquals(ShareQrCodeActivity.class, app.route("/RMineModule/mpQrCodePage", new Bundle()).getClass());
        Steps.assertShows(app, "#res_toolbar_title \"分享二维码\"");
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!Steps.requestsSince(before).contains("GET /mpcode/share-qrcode.png") && System.nanoTime() < end) {
            app.idle(Duration.ofMillis(100)); // the code's address comes from the server, then its image shows
            Thread.sleep(10);
        }
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).containsAll(java.util.List.of(
                "GET /app-mp/saicmp/1.0/getMpCodeV2", "GET /mpcode/share-qrcode.png")));
        ViewGroup toolbarRight = (ViewGroup) Steps.view(app, "res_right_content");
        AppDriver.tap(toolbarRight.getChildAt(toolbarRight.getChildCount() - 1)); // the share icon
        Steps.assertShows(app, "#item_name_tv \"朋友圈\"");
        assertTrue(app.describe(), app.describe().contains("#item_name_tv \"微信\""));
        assertFalse(app.describe(), app.describe().contains("QQ"));
        Steps.tapText(app, "朋友圈");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
