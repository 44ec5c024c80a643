package com.welreria.r;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.splash.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Declining the privacy consent, in a process of its own: no work of an agreed start may run on into it. */
@RunWith(RobolectricTestRunner.class)
public class DeclineTest {

    @Test
    public void decliningClosesTheWelcomeScreen() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.click("tv_no_agree"); // the first tap asks again
        assertFalse(app.current.isFinishing());
        assertTrue(app.describe().contains("不同意并退出"));
        Thread.sleep(500); // as a user's second tap comes: the button drops taps until its (real-time) throttle has passed
        app.click("tv_no_agree");
        assertTrue(app.current.isFinishing());
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
            assertNotEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
