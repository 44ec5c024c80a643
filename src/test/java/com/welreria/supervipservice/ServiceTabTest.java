/*
 * Tests of the VIP service tab, its posters and a partner's consent screen, each starting with
 * ServiceSteps.homeLoggedIn. That step keeps the driver in a static field, so the @After closes it
 * through ServiceSteps.close rather than a field here. Two tests reach their poster through
 * openServiceTab and a tap on the icon's text, while the repair test routes straight to its
 * poster. Each request check reads BackendStandIn's request count just before a click, then looks
 * for the request in requestsSince of that count.
 */
package com.welreria.supervipservice;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.supervipservice.ServiceSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rm.kit.requestpermission.PermissionActivity;
import com.welreria.appointrepair.activity.RepairMainActivity;
import com.welreria.r.AppDriver;
import com.welreria.supervipservice.activity.ServiceAuthorizationActivity;
import com.welreria.supervipservice.activity.ServiceCommonPosterActivity;
import com.welreria.supervipservice.activity.ServiceRepairPosterActivity;
import com.welreria.supervipservice.activity.ServiceRoadRescueActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** The VIP service tab of the home stage, its posters and a partner's consent, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    /**
     * The tests keep the driver in a local variable, so ServiceSteps' static copy is the only one
     * that can be closed here.
     */
    @After
    public void closeApp() {
        ServiceSteps.close();
    }

    @Test
    public void theServiceTabShowsTheBackendsIconsAndOpensThePickupPoster() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        openServiceTab(app);
        tapText(app, "上门取送车");
        assertEquals(ServiceCommonPosterActivity.class, awaitScreen(app, ServiceCommonPosterActivity.class).getClass());
        assertEquals("上门取送车", text(app, "iv_detail_title"));
        assertEquals("Pick-up & Delivery", text(app, "iv_detail_title_english"));
    }

    @Test
    public void theRepairPosterChecksTheCarThenOpensTheRepairBooking() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        assertEquals(ServiceRepairPosterActivity.class, app.route("/RServiceModules/ServiceRepairPosterPage", new Bundle()).getClass());
        int mark = BackendStandIn.requests().size();
        app.click("apply");
        // The repair booking is only checked as a started Intent. peekNextStartedActivity leaves
        // it queued, so getNextStartedActivity below can still take it and read its component.
        await(app, "the repair booking", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicmaintain/1.0/checkModel")); // the car is bound: "1"
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepairMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void roadRescueAsksThePartnersConsentThenSignsTheUserInThere() throws Exception {
        AppDriver app = ServiceSteps.homeLoggedIn();
        openServiceTab(app);
        tapText(app, "道路救援");
        assertEquals(ServiceRoadRescueActivity.class, awaitScreen(app, ServiceRoadRescueActivity.class).getClass());
        assertEquals("400-000-0001", text(app, "tv_rescue_hotline"));
        app.click("tv_rescue_apply");
        Activity consent = awaitScreen(app, ServiceAuthorizationActivity.class);
        assertEquals(ServiceAuthorizationActivity.class, consent.getClass());
        assertEquals("车友互助道路救援", text(app, "authorization_company"));
        int mark = BackendStandIn.requests().size();
        app.click("empower");
        // The consent screen finishing is the sign of the partner sign-in. The LoginAuth request
        // is checked only after that.
        await(app, "the partner's sign-in", () -> consent.isFinishing());
        assertTrue(requestsSince(mark).contains("POST /app-mp/thirdua/1.0/LoginAuth"));
    }

    /**
     * Opens the stage's service tab: its icons come with the service query, whose reply then checks the one-key
     * contact and asks for location, which the user allows.
     */
    private static void openServiceTab(AppDriver app) throws Exception {
        // The permission screen takes app.current. Keeping the stage lets the last line restore
        // it, so later taps search the stage's views.
        Activity stage = app.current;
        int mark = BackendStandIn.requests().size();
        tapText(app, "服务");
        // The waits follow the tab's own order: first the service query, then its icons (the
        // quoted text, as describe prints a view's text), then the contact check made from the
        // query's reply.
        await(app, "the service query", () -> requestsSince(mark).contains("POST /app-mp/saicvi/1.0/supPkgQuery"));
        await(app, "the icons", () -> app.describe().contains("\"道路救援\""));
        await(app, "the query's reply", () -> requestsSince(mark).contains("POST /app-mp/saicvi/1.0/getContactableList"));
        awaitScreen(app, PermissionActivity.class);
        app.current = stage;
    }
}
