/*
 * Opens the browser route with a page address, then does by hand what a real engine would do. It
 * fetches the page, reports its title to the WebChromeClient and replays the page's _dsbridge
 * calls through the registered JavaScript interface. Each bridge call returns an acceptance at
 * once, and its real answer arrives later as evaluated JavaScript, so the test idles the app
 * before reading the answer. Each test starts a logged-in app, because the bridge answers with the
 * user's data and token.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.module.browser.AppBrowserActivity;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendStandIn;

/**
 * H5 browser (com.rm.module.browser), /RWebView/showWebViewPage: it loads the page at key_ds_url, shows the page's
 * title, and the page's JS API call getUserInfo is answered with the logged-in user. Robolectric's WebView runs no
 * page, so the test does what the engine would: fetches the page, reports its title, and makes the page's bridge call.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @After
    public void closeApp() {
        // Closes the app that Steps started, so each test begins from a fresh launch.
        Steps.close();
    }

    @Test
    public void pageLoadsAndJsApiAnswersUserInfo() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        String url = BackendStandIn.url() + "h5/help";
        Bundle extras = new Bundle();
        extras.putString("key_ds_url", url);
        extras.putString("NAVIGATIONBAR", "1");
        // route returns the activity that opens, which tells the test the path resolved to the
        // browser screen.
        assertEquals(AppBrowserActivity.class, app.route("/RWebView/showWebViewPage", extras).getClass());
        WebView web = (WebView) Steps.view(app, "webContainer");
        ShadowWebView engine = shadowOf(web);
        // The address from key_ds_url must reach the WebView unchanged.
        assertEquals(url, engine.getLastLoadedUrl());

        String html;
        // Fetches the same address the WebView was given, so the test sees exactly the page the
        // browser would run.
        try (InputStream in = new URL(engine.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The dot does not match line breaks, so the title must sit on one line; the greedy group
        // stops at the last closing title tag on that line.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(html, title.find());
        engine.getWebChromeClient().onReceivedTitle(web, title.group(1));
        Steps.assertShows(app, "\"帮助中心\"");

        // Group 1 captures the bridge method name and group 2 the JSON argument of the page's
        // first _dsbridge.call.
        Matcher call = Pattern.compile("_dsbridge\\.call\\(\"(\\w+)\", JSON\\.stringify\\((.*)\\)\\);").matcher(html);
        assertTrue(html, call.find());
        Object bridge = engine.getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method jsCall = bridge.getClass().getMethod("call", String.class, String.class);
        jsCall.setAccessible(true); // the engine calls the page's interface whatever its class's access
        Object accepted = jsCall.invoke(bridge, call.group(1), call.group(2));
        // This synchronous result only means the call was accepted; the data comes later through
        // the named callback.
        assertEquals("{\"code\":0,\"data\":\"\"}", accepted);
        app.idle(Duration.ofMillis(200));
        String answer = engine.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("window.onUserInfo(r.data)"));
        // The payload sits inside a JavaScript string, so its quotes are escaped: the Java literal
        // \\\"success\\\":true matches the text \"success\":true.
        assertTrue(answer, answer.contains("\\\"success\\\":true") && answer.contains("R车主"));

        String token = RouterManager.getInstance().getService(ILoginService.class).getUserToken();
        jsCall.invoke(bridge, "getToken", "{\"data\": {}, \"_dscbstub\": \"onToken\"}"); // the app's own page gets the token
        app.idle(Duration.ofMillis(200));
        answer = engine.getLastEvaluatedJavascript();
        // The empty check keeps the contains test from passing trivially on an empty token.
        assertTrue(answer, !token.isEmpty() && answer.contains("window.onToken(r.data)") && answer.contains(token));
        web.loadUrl("https://pages.elsewhere.test/offer.html"); // a link on the page leads to another site: it gets none
        jsCall.invoke(bridge, "getToken", "{\"data\": {}, \"_dscbstub\": \"onOtherToken\"}");
        app.idle(Duration.ofMillis(200));
        answer = engine.getLastEvaluatedJavascript();
        // The other site still gets an answer through its callback, but without the token.
        assertTrue(answer, answer.contains("window.onOtherToken(r.data)") && !answer.contains(token));
    }

    @Test
    public void payWithoutPriceIsAnsweredAsFailed() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("key_ds_url", BackendStandIn.url() + "h5/help");
        app.route("/RWebView/showWebViewPage", extras);
        WebView web = (WebView) Steps.view(app, "webContainer");
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method jsCall = bridge.getClass().getMethod("call", String.class, String.class);
        jsCall.setAccessible(true);
        jsCall.invoke(bridge, "pay", "{\"data\": {\"orderId\": \"1\"}, \"_dscbstub\": \"onPay\"}");
        app.idle(Duration.ofMillis(200));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The pay call carries only an orderId and no price, and the callback must report success
        // as false.
        assertTrue(answer, answer.contains("window.onPay(r.data)") && answer.contains("\\\"success\\\":false"));
    }
}
