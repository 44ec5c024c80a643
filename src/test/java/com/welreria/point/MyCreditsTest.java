/*
 * Starts a logged-in app, opens the credits page by its route as a deep link does, then checks
 * that the screen it starts is MyPointActivity and shows the expected texts.
 */
package com.welreria.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.welreria.pay.UserSteps;
import com.welreria.point.activity.MyPointActivity;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** My credits: the total, the points expiring this year and the records. */
@RunWith(RobolectricTestRunner.class)
public class MyCreditsTest {

    @Test
    public void showsTotalExpiringAndRecords() throws Exception {
        AppDriver app = UserSteps.startLoggedIn();
        app.route("/RPoint/showMyCreditsPage", new Bundle());
        assertEquals(MyPointActivity.class, app.current.getClass());
        assertTrue(UserSteps.awaitText(app, "每日签到"));
        // Written like the line that describe() prints for the view tv_point showing 1280.
        assertTrue(UserSteps.awaitText(app, "#tv_point \"1280\""));
        // The year comes from the clock, so the expected expiry line names the current year's
        // 12.31.
        assertTrue(UserSteps.awaitText(app, "120积分将于" + Calendar.getInstance().get(Calendar.YEAR) + ".12.31到期"));
        assertTrue(UserSteps.awaitText(app, "+10"));
        assertTrue(UserSteps.awaitText(app, "-500"));
    }
}
