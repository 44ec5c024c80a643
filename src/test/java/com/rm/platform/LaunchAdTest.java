package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rm.module.browser.AppBrowserActivity;

import com.welreria.r.AppDriver;
import com.welreria.splash.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Launch ads, /Advertisement/advertisementService: each start asks for the ad config and downloads the ad it names;
 * the next start's splash shows that ad, with its button and a countdown to skip; the button opens the ad's page with
 * the ad's params (here the web page's address).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void downloadedAdShowsOnTheNextStartsSplash() throws Exception {
        AppDriver app = Steps.start();
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!Steps.requestsSince(0).contains("GET /ads/splash-301.jpg") && System.nanoTime() < end) {
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(0).contains("POST /api/recommend/bootstrapAd/queryAd"));
        Thread.sleep(500); // the downloaded ad is recorded on the download's thread
        app.close();

        app.launch(); // the next start
        assertEquals(SplashActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
        Steps.assertShows(app, "#iv_ad");
        Steps.assertShows(app, "#btn_jump_1 \"了解详情\"");
        Steps.assertShows(app, "#tv_skip");

        app.click("btn_jump_1"); // the home stage, then the ad's page over it
        assertEquals(AppBrowserActivity.class, Steps.awaitScreen(app, AppBrowserActivity.class).getClass());
        assertEquals("https://www.example/spring", shadowOf((WebView) Steps.view(app, "webContainer")).getLastLoadedUrl());
    }
}
