/*
 * Drives one launch through the app's start and checks the screen reached at each step: the
 * welcome screen with the privacy dialog, then, after agreeing, the permission screen, the splash
 * and the home stage, each taken from what follow returns within its time limit.
 */
package com.welreria.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.splash.activity.SplashActivity;
import com.welreria.splash.activity.WelcomeActivity;
import com.welreria.splash.widget.UserPrivacyAgree;
import com.welreria.switcher.activity.RSwitcherStageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: privacy consent on the welcome screen, then the splash, then the home stage. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingLeadsThroughSplashToHomeStage() throws Exception {
        AppDriver app = new AppDriver();
        // launch returns the first activity, which must be the welcome screen, and the dialog
        // shown last must be the consent dialog before agreeing is tapped.
        assertEquals(WelcomeActivity.class, app.launch().getClass());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UserPrivacyAgree);
        app.click("tv_agree");
        assertEquals(PermissionActivity.class, app.follow(Duration.ofSeconds(2)).getClass()); // phone state: allowed
        assertEquals(SplashActivity.class, app.follow(Duration.ofSeconds(2)).getClass());
        // The splash gets ten seconds, not two, before the home stage must be the screen; the
        // three asserts run in the start's own order, so a screen skipped or added fails at its
        // step.
        assertEquals(RSwitcherStageActivity.class, app.follow(Duration.ofSeconds(10)).getClass());
    }
}
