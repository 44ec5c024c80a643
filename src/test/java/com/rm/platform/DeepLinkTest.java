/*
 * Starts the app through WelcomeActivity with a deep link, or through WXEntryActivity with a
 * WeChat request. It then waits for the page named by the link's path to open, and checks that the
 * Base64 JSON params arrive as intent extras. A path that is not a route leaves the app on the
 * home stage.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.rm.module.feedback.views.activity.FeedbackActivity;
import com.rm.module.initialize.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.welreria.r.AppDriver;
import com.welreria.splash.activity.WelcomeActivity;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A deep link that starts the app: WelcomeActivity keeps its path, and the home stage opens it once it shows. A WeChat
 * message that carries a path and params opens that page with them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    private static Intent link(String query) {
        // setClass aims the intent straight at WelcomeActivity, so no intent-filter match is
        // needed; the path and params travel in the query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://r.example/open?" + query))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    @Test
    public void deepLinkOpensItsPageAfterTheHomeStage() throws Exception {
        // NO_WRAP keeps the encoded JSON on one line with no trailing newline, so it stays one
        // query value.
        String params = Base64.encodeToString("{\"brandCode\":\"4\"}".getBytes(), Base64.NO_WRAP);
        AppDriver app = Steps.start(link("path=/RFeedback/showFeedBackPage&params=" + params));
        assertEquals(FeedbackActivity.class, Steps.awaitScreen(app, FeedbackActivity.class).getClass());
        // The JSON key brandCode becomes a string extra with the value "4".
        assertEquals("4", app.current.getIntent().getStringExtra("brandCode"));
        // Pages opened from a deep link also carry isDeepLink set to "1".
        assertEquals("1", app.current.getIntent().getStringExtra("isDeepLink"));
    }

    @Test
    public void weChatMessageOpensItsPageWithItsParams() throws Exception {
        AppDriver app = Steps.start();
        WXEntryActivity entry = (WXEntryActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The message has no media object; everything the app needs is in messageExt as JSON with
        // path and params.
        req.message = new WXMediaMessage(null);
        String params = Base64.encodeToString("{\"brandCode\":\"4\"}".getBytes(), Base64.NO_WRAP);
        req.message.messageExt = "{\"path\":\"/RFeedback/showFeedBackPage\",\"params\":\"" + params + "\"}";
        entry.onReq(req); // as WeChat hands it over when it opens the app from a shared card
        assertEquals(FeedbackActivity.class, Steps.awaitScreen(app, FeedbackActivity.class).getClass());
        assertEquals("4", app.current.getIntent().getStringExtra("brandCode"));
    }

    @Test
    public void deepLinkWithAPathThatIsNoRouteStaysOnTheHomeStage() throws Exception {
        AppDriver app = Steps.start(link("path=feedback"));
        // "feedback" has no leading slash and names no route, so after two seconds the app is
        // still on the home stage.
        assertEquals(RSwitcherStageActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
    }
}
