/*
 * Posts a push message's notification through AliPushManager, then opens the Intent its tap would
 * start. It checks which screen the message leads to, or that a message that is not JSON leaves
 * the app on its home screen. notificationTap isolates the one new notification by comparing the
 * shade's lists before and after posting.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.push.AliPushManager;
import com.welreria.r.AppDriver;
import com.welreria.splash.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

/**
 * Push: tapping a notification starts WelcomeActivity with the message; /RPushService/pushEventHandlerService hands it
 * to the business push providers by path, and the one that knows it (feedback, "C-001") opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    /** Posts the message's notification as the push manager does with the app in the background; returns what its tap starts. */
    private static Intent notificationTap(String message) {
        // Robolectric's shadow notification manager records every notification posted in this test
        // run.
        ShadowNotificationManager shade = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        List<Notification> before = shade.getAllNotifications();
        AliPushManager.getInstance().showNotification(message, "荣威", "您有一条新消息");
        List<Notification> posted = shade.getAllNotifications();
        // Removing the earlier notifications leaves only the newly posted one, even if older ones
        // remain in the shade.
        posted.removeAll(before);
        // Exactly one new notification, else get(0) below would hide a duplicate or a missing
        // post.
        assertEquals(1, posted.size());
        // The shadow PendingIntent exposes the saved Intent, which is what a tap on the
        // notification would start.
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void feedbackReplyNotificationOpensTheMessageCentre() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        // The message's msg_type C-001 is what the feedback provider answers to.
        app.open(notificationTap("{\"platForm\":\"saicRW\",\"msg_type\":\"C-001\",\"brandCode\":\"4\"}"));
        assertEquals(RMessageCenterActivity.class, Steps.awaitScreen(app, RMessageCenterActivity.class).getClass());
    }

    @Test
    public void serviceOrderNotificationOpensTheMaintenanceService() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        // Here the topicCode field chooses the provider, and the maintenance page asks getRunType
        // once it opens.
        app.open(notificationTap("{\"platForm\":\"saicRW\",\"topicCode\":\"SaicServiceOrder\",\"brandCode\":\"4\"}"));
        assertEquals(MaintainMainActivity.class, Steps.awaitScreen(app, MaintainMainActivity.class).getClass());
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).contains("POST /app-mp/saicas/1.0/getRunType"));
    }

    @Test
    public void notificationWhoseMessageIsNoJsonOpensNothing() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        Activity home = app.current;
        // Even a message that is not JSON starts WelcomeActivity.
        assertEquals(WelcomeActivity.class, app.open(notificationTap("C-001")).getClass());
        // follow lets the app run for up to 2 s and returns the screen it settles on, which must
        // be the very same home instance.
        assertSame(home, app.follow(Duration.ofSeconds(2))); // it closes onto the same home stage
    }
}
