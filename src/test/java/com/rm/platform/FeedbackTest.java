/*
 * Drives the feedback screen end to end: choosing a type from the server's list, typing text,
 * adding photos, then submitting. Network calls are checked by counting requests logged since a
 * recorded index. The upload and submit endpoints must each show the expected number of calls.
 * Content that fails the app's check stops the submit request entirely.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.rm.module.feedback.views.activity.FeedbackActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Feedback, /RFeedback/showFeedBackPage: pick a type from the server's list, write, add photos, submit. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void submitsTheFeedbackWithTwoPhotosAndSaysThanks() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        // Records how many requests have been made so far, so later checks see only the requests
        // this screen makes.
        int before = Steps.requestsSince(0).size();
        Activity feedback = app.route("/RFeedback/showFeedBackPage", new Bundle());
        assertEquals(FeedbackActivity.class, feedback.getClass());
        Steps.assertShows(app, "程序错误"); // the types come from the server
        Steps.tapText(app, "程序错误");
        ((TextView) Steps.view(app, "feedback_edt_content")).setText("消息页打开很慢");
        AppSteps.pickPhotos(app, Steps.view(app, "album_iv_img"), "a.jpg", "b.jpg"); // the add cell
        // After two photos are picked, the counter reads 2/10.
        Steps.assertShows(app, "2/10");
        // The submit button stays disabled until both photos are stored, so the test polls for
        // that before tapping.
        AppSteps.await(app, "both photos stored", () -> Steps.view(app, "submit").isEnabled());
        app.click("submit");
        Steps.assertShows(app, "感谢您的反馈，我们会尽快处理并回复您");
        List<String> made = Steps.requestsSince(before);
        assertEquals(made.toString(), 2, AppSteps.uploads(before).size()); // to OSS
        // One upload call per photo, so exactly two are expected.
        assertEquals(2, made.stream().filter(request -> request.equals("POST /app-mp/saic-support/1.1/uploadFeedbackFileV2")).count());
        assertTrue(made.contains("POST /app-mp/saic-support/1.1/userFeedbackV2"));
        String ids = AppSteps.sent("POST /app-mp/saic-support/1.1/userFeedbackV2", "data", "file_ids");
        // The comma-separated file_ids are put into a set; a set of size two proves that no id
        // repeats.
        assertEquals(ids, 2, new java.util.HashSet<>(List.of(ids.split(","))).size()); // each photo its own file id
    }

    @Test
    public void feedbackWithAnEmojiIsNotSent() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        app.route("/RFeedback/showFeedBackPage", new Bundle());
        Steps.assertShows(app, "功能建议");
        Steps.tapText(app, "功能建议");
        ((TextView) Steps.view(app, "feedback_edt_content")).setText("很好用\uD83D\uDE00");
        // The index is taken after typing, so only requests caused by the tap are counted.
        int before = Steps.requestsSince(0).size();
        app.click("submit");
        assertEquals("反馈内容暂不支持表情", Steps.toast());
        // Besides the toast, no feedback POST may follow the tap.
        assertFalse(Steps.requestsSince(before).contains("POST /app-mp/saic-support/1.1/userFeedbackV2"));
    }
}
