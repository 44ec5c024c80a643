package com.rm.platform;

import android.os.Bundle;
import android.view.ViewGroup;
import com.welreria.r.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void explore() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        int n = Steps.requestsSince(0).size();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app.route("/RMineModule/mpQrCodePage", new Bundle());
        Steps.awaitText(app, "nothing-to-wait");
        System.out.println("#### qr " + app.describe());
        System.out.println("#### requests " + Steps.requestsSince(n));
        ((ViewGroup) Steps.view(app, "res_right_content")).getChildAt(((ViewGroup) Steps.view(app, "res_right_content")).getChildCount() - 1).performClick();
        Steps.awaitText(app, "nothing-to-wait");
        System.out.println("#### share " + app.describe());
        System.out.println("#### requests " + Steps.requestsSince(n));
    }
}
