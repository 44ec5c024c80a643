package com.welreria.pay;

import android.os.Bundle;

import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {

    @Test
    public void explore() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        String route = System.getProperty("route");
        Bundle extras = new Bundle();
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) extras.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        if (!route.isEmpty()) app.route(route, extras);
        app.idle(Duration.ofSeconds(2));
        System.out.println("#### " + route + "\n" + app.describe());
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) continue;
            int before = BackendStandIn.requests().size();
            try {
                if (step.startsWith("?")) { System.out.println("#### at " + app.current.getClass().getSimpleName()); for (int i = 0; i < 20; i++) { Thread.sleep(50); app.follow(Duration.ofMillis(100)); } System.out.println("#### await " + UserSteps.awaitText(app, step.substring(1))); continue; }
                if (step.equals("!perm")) { System.out.println("#### perm " + com.rm.kit.requestpermission.PermissionsUtil.hasPermission(app.current, "android.permission.READ_EXTERNAL_STORAGE") + " " + com.rm.kit.requestpermission.PermissionsUtil.hasPermission(app.current, "android.permission.WRITE_EXTERNAL_STORAGE") + " last=" + org.robolectric.Shadows.shadowOf(app.current).getLastRequestedPermission()); continue; }
                if (step.startsWith("=")) { String[] kv = step.substring(1).split("="); ((android.widget.TextView) app.current.findViewById(app.current.getResources().getIdentifier(kv[0], "id", "com.welreria.r"))).setText(kv[1]); app.idle(Duration.ofMillis(200)); System.out.println("#### set " + step + "\n" + app.describe()); continue; }
                if (step.startsWith("#")) app.click(step.substring(1)); else UserSteps.tapText(app, step);
                for (int i = 0; i < 20; i++) { Thread.sleep(50); app.follow(Duration.ofMillis(100)); }
                app.idle(Duration.ofSeconds(1));
                System.out.println("#### " + step + "\n" + app.describe());
            } catch (Throwable t) {
                System.out.println("#### " + step + " FAILED");
                t.printStackTrace(System.out);
            }
            System.out.println("#### toast " + UserSteps.toast());
            System.out.println("#### requests " + BackendStandIn.requests().subList(before, BackendStandIn.requests().size()));
        }
    }
}
