/*
 * Drives the benefits screens through AppDriver from a signed-in start and checks three things for
 * each flow: which activity a route or tap opens, which backend calls BackendStandIn recorded
 * after a mark, and what the screen then shows. Each mark is BackendStandIn.requests().size() read
 * just before the step under test, and requestsSince(mark) lists only the calls made after it. The
 * licence test delivers the camera's photo to the upload screen by hand. The RW test keeps the
 * card list activity so it can go back to it after a card screen has replaced app.current.
 */
package com.welreria.benefits;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.setting.AppSteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.RWBenefitsService;
import com.rm.lib.res.r.route.supervipservice.BenefitsRouteProvider;
import com.welreria.benefits.rapp.ui.activity.BenefitsBatteryCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsDrivingLicenseMatchActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsFreeCardActivity;
import com.welreria.benefits.rapp.ui.activity.BenefitsWarrantyCardActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsFreeCardActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsPartnerPlanCardActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsViewServiceActivity;
import com.welreria.benefits.rwapp.ui.activity.RWBenefitsWebViewActivity;
import com.welreria.r.AppDriver;
import com.trello.rxlifecycle2.RxLifecycle;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import io.reactivex.Observable;

import standin.backend.BackendStandIn;

/** Benefit cards, the driving-licence check and the RW service benefits, each from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsTest {

    @Test
    public void benefitCardsOpenByTheirProviderPathsAndTheFreeCardShowsItsCode() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // Paths come from BenefitsRouteProvider rather than literal strings, so each assertion
        // ties a provider path to the activity it opens.
        BenefitsRouteProvider paths = RouterManager.getInstance().getService(BenefitsRouteProvider.class);
        Bundle extras = new Bundle();
        extras.putString("vin", "LSJA0000000000001");
        extras.putString("appAccount", "13800000001");
        // The mark is read after sign-in, so the sign-in calls are left out and the maintenance
        // data call below must come from the free card screen.
        int mark = BackendStandIn.requests().size();
        assertEquals(BenefitsFreeCardActivity.class, app.route(paths.getBenefitsFreeCardPath(), extras).getClass());
        // The status text only reads 可使用 after the card's data has loaded, so the request and QR
        // checks wait for it.
        await(app, "the free card", () -> "可使用".equals(text(app, "free_status")));
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/getMaintenanceMasterData"));
        assertNotNull(((ImageView) view(app, "iv_maintain_code")).getDrawable()); // the QR code

        // The battery and warranty cards get empty extras and are checked only by their toolbar
        // titles.
        assertEquals(BenefitsBatteryCardActivity.class, app.route(paths.getBenefitsBatteryCardPath(), new Bundle()).getClass());
        assertEquals("电池终身质保", text(app, "toolbar_title"));
        assertEquals(BenefitsWarrantyCardActivity.class, app.route(paths.getBenefitsWarrantyCardPath(), new Bundle()).getClass());
        assertEquals("整车质保", text(app, "toolbar_title"));
    }

    @Test
    public void aDrivingLicencePhotoIsUploadedAndMatched() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("vehicleModel", "903");
        app.route("/RBenefitsModule/uploadDrivinglicensePage", extras);
        // Kept because the permission step can change app.current; it is set back afterwards so
        // that the camera intent is read from this screen.
        Activity upload = app.current;
        assertFalse(view(app, "confirm_upload_btn").isEnabled()); // no photo yet: 确认上传 takes no tap
        app.click("driving_license_iv");
        app.follow(Duration.ofSeconds(1)); // camera and storage: allowed
        app.current = upload;
        // Robolectric records the camera intent instead of running a camera, so the photo is
        // written by takePhoto to the output Uri in the intent and then delivered with
        // receiveResult.
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        AppSteps.takePhoto(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "licence.jpg");
        // The result carries a null data intent, so the screen has only the Uri it put in
        // EXTRA_OUTPUT to find the photo.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // The confirm button stays disabled until the compressed photo is ready, so waiting on it
        // also waits for compression.
        await(app, "the compressed photo", () -> view(app, "confirm_upload_btn").isEnabled());

        int mark = BackendStandIn.requests().size();
        app.click("confirm_upload_btn");
        assertEquals(BenefitsDrivingLicenseMatchActivity.class, awaitScreen(app, BenefitsDrivingLicenseMatchActivity.class).getClass());
        List<String> made = requestsSince(mark);
        assertTrue(made.contains("POST /app-mp/saicvi/1.0/getOssToken"));
        // Uploads are counted from the same mark through AppSteps.uploads, apart from the backend
        // request list; the token call and the upload are both checked, but not their order.
        assertFalse(AppSteps.uploads(mark).isEmpty()); // to OSS
        assertTrue(made.contains("POST /app-mp/saicas/1.0/uploadDrivingLicenseInfoByR"));
        // These texts come from the match result the upload call returns; the VIN shown is the one
        // the free card test also passes.
        assertEquals("认证成功", text(app, "audit_result_txt"));
        assertEquals("所有人：张三", text(app, "audit_real_name_txt"));
        assertEquals("车架号：LSJA0000000000001", text(app, "audit_real_vin_txt"));
    }

    @Test
    public void serviceBenefitsLeadThroughTheTermsToTheCards() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        app.route("/RWBenefitsModule/showBenefitsListPage", new Bundle());
        // The benefits list is ready once a row offers 查看权益; tapping earlier could miss the row.
        await(app, "the licences", () -> app.describe().contains("查看权益"));
        app.click("rw_tv_view_service_or_add"); // the matched licence
        assertEquals(RWBenefitsViewServiceActivity.class, awaitScreen(app, RWBenefitsViewServiceActivity.class).getClass());
        await(app, "the cards", () -> app.describe().contains("合伙人计划"));
        // Held so that the test can come back to the cards after the partner plan card screen has
        // become app.current.
        Activity cards = app.current;

        clickCard(app, 1); // 合伙人计划: its terms are not yet agreed
        assertEquals(RWBenefitsWebViewActivity.class, awaitScreen(app, RWBenefitsWebViewActivity.class).getClass());
        // Seven virtual seconds go by before the agree tap, letting the button's countdown run
        // out.
        app.idle(Duration.ofSeconds(7)); // the agree button counts down
        // The mark is taken after the countdown, so saveMaintenanceCardServiceRule is credited to
        // the agree tap alone.
        int mark = BackendStandIn.requests().size();
        app.click("rw_benefits_agree_btn");
        assertEquals(RWBenefitsPartnerPlanCardActivity.class, awaitScreen(app, RWBenefitsPartnerPlanCardActivity.class).getClass());
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/saveMaintenanceCardServiceRule"));
        assertEquals("合伙人计划", text(app, "toolbar_title"));

        // Setting app.current back makes the next clickCard find the card list instead of the
        // partner plan screen.
        app.current = cards;
        clickCard(app, 0); // the free card needs no terms
        assertEquals(RWBenefitsFreeCardActivity.class, awaitScreen(app, RWBenefitsFreeCardActivity.class).getClass());
        await(app, "the free card", () -> "可使用".equals(text(app, "rw_tv_free_status")));
        assertNotNull(((ImageView) view(app, "rw_iv_maintain_code")).getDrawable()); // the QR code

        Bundle warranty = new Bundle();
        // This card takes its data as a JSON string in the successResult extra; the toolbar title
        // checked below is expected to match its cardName.
        warranty.putString("successResult", "{\"cardName\":\"整车质保\",\"skipTreaty\":\"使用即表示同意《整车质保条款》\",\"vin\":\"LSJA0000000000001\"}");
        String path = RouterManager.getInstance().getService(BenefitsRouteProvider.class).getRWBenefitsWarrantyCardPath();
        app.route(path, warranty);
        assertEquals("整车质保", text(app, "toolbar_title"));
    }

    @Test
    public void theServiceBenefitsProviderTellsWhetherTheLicenceMatches() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // A one-element array lets the anonymous observer store the answer; null means no answer
        // has arrived yet.
        Integer[] matched = new Integer[1];
        int mark = BackendStandIn.requests().size();
        // RxLifecycle.bind over Observable.never() gives a lifecycle transformer that never fires,
        // so no lifecycle event can cut the call short during the test.
        RouterManager.getInstance().getService(RWBenefitsService.class).checkIsMatch(RxLifecycle.bind(Observable.never()),
                new ResultObserver<Integer>() {
                    @Override
                    public void onLoading(Integer data) {
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        matched[0] = data;
                    }

                    @Override
                    public void onFailed(Integer data, Throwable e) {
                        // A failure throws here instead of leaving matched null until the wait
                        // gives up.
                        throw new AssertionError(e);
                    }
                });
        await(app, "the match state", () -> matched[0] != null);
        // The signed-in account's licence is expected to report 1.
        assertEquals(Integer.valueOf(1), matched[0]);
        assertTrue(requestsSince(mark).contains("POST /app-mp/saicas/1.0/checkIsMatch"));
    }

    /** Taps the card at this position in the service benefits list. */
    private static void clickCard(AppDriver app, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has no laid-out holder, so
        // position must name a row already on the screen.
        RecyclerView list = (RecyclerView) view(app, "rw_rl_cards_detail_list");
        // The tap goes to the rw_rl_item_card view inside the row, whose id is looked up by name
        // in the com.welreria.r resources.
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(RuntimeEnvironment.getApplication().getResources().getIdentifier("rw_rl_item_card", "id", "com.welreria.r")));
    }
}
