package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welreria.appointmaintain.activity.MaintainMainActivity;
import com.welreria.messagecenter.activity.rapp.RMessageCenterActivity;
import com.welreria.r.AppDriver;
import com.welreria.splash.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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

    private static Intent notificationTap(String message) {
        return new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("ali_push_extra_key", message);
    }

    @Test
    public void feedbackReplyNotificationOpensTheMessageCentre() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        app.open(notificationTap("{\"platForm\":\"saicRW\",\"msg_type\":\"C-001\",\"brandCode\":\"4\"}"));
        assertEquals(RMessageCenterActivity.class, Steps.awaitScreen(app, RMessageCenterActivity.class).getClass());
    }

    @Test
    public void serviceOrderNotificationOpensTheMaintenanceService() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        int before = Steps.requestsSince(0).size();
        app.open(notificationTap("{\"platForm\":\"saicRW\",\"topicCode\":\"SaicServiceOrder\",\"brandCode\":\"4\"}"));
        assertEquals(MaintainMainActivity.class, Steps.awaitScreen(app, MaintainMainActivity.class).getClass());
        assertTrue(Steps.requestsSince(0).toString(), Steps.requestsSince(before).contains("POST /app-mp/saicas/1.0/getRunType"));
    }

    @Test
    public void notificationWhoseMessageIsNoJsonOpensNothing() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        app.open(notificationTap("C-001"));
        assertEquals(WelcomeActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
    }
}
