package com.welreria.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.splash.activity.SplashActivity;
import com.welreria.splash.activity.WelcomeActivity;
import com.welreria.splash.widget.UserPrivacyAgree;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: privacy consent on the welcome screen, then the splash, then the home stage. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingLeadsThroughSplashToHomeStage() throws Exception {
        AppDriver app = new AppDriver();
        assertEquals(WelcomeActivity.class, app.launch().getClass());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserPrivacyAgree);
        app.click("tv_agree");
        assertEquals(PermissionActivity.class, app.follow(Duration.ofSeconds(2)).getClass()); // phone state: allowed
        assertEquals(SplashActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
        assertEquals(RSwitcherStageActivity.class, app.follow(Duration.ofSeconds(10)).getClass());
    }

    @Test
    public void decliningClosesTheWelcomeScreen() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.click("tv_no_agree"); // the first tap asks again
        assertFalse(app.current.isFinishing());
        assertTrue(app.describe().contains("不同意并退出"));
        app.click("tv_no_agree");
        assertTrue(app.current.isFinishing());
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
            assertNotEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
