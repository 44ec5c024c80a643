package com.welreria.im;

import android.os.Bundle;

import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Scratch: -Droutes=/a/b|k=v;k=v,/c/d ; -Dlogin=false to skip login. */
@RunWith(RobolectricTestRunner.class)
public class ExploreIm {
    @Test
    public void explore() throws Exception {
        AppDriver app = "false".equals(System.getProperty("login")) ? new AppDriver() : SignedIn.start();
        if ("false".equals(System.getProperty("login"))) {
            app.launch(); app.click("tv_agree");
            for (android.app.Activity s = app.current; s != app.follow(Duration.ofSeconds(10)); s = app.current) { }
        }
        for (String r : System.getProperty("routes", "").split(",")) {
            if (r.isBlank()) continue;
            String[] p = r.split("\\|");
            Bundle extras = new Bundle();
            if (p.length > 1) for (String kv : p[1].split(";")) extras.putString(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            int before = BackendStandIn.requests().size();
            try {
                app.route(p[0], extras);
                app.idle(Duration.ofSeconds(2));
                app.follow(Duration.ofSeconds(1));
                System.out.println("#### ROUTE " + p[0] + "\n" + app.describe());
            } catch (Throwable t) {
                System.out.println("#### ROUTE " + p[0] + " FAILED");
                t.printStackTrace(System.out);
            }
            System.out.println("#### REQUESTS " + BackendStandIn.requests().subList(before, BackendStandIn.requests().size()));
        }
    }
}
