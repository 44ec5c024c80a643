/*
 * Drives the vehicle services through Robolectric from a logged-in start: data plans and a plan
 * purchase, the owner's manual PDF and video list, and the cloud drive's space, folders, recycle
 * bin, uploads, downloads and consent page. It also covers the events guide, listing and adding
 * trips, voice clone and welcome voices. start() creates the AppDriver and records how many
 * backend requests exist; assertRequested searches only the requests after that count, so each
 * test calls start() first, directly or through openDrive. Views are found through app.current,
 * which tests set back by hand after a back press, and close() shuts the driver after every test.
 */
package com.welreria.vehicle.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.VehicleScheduleService;
import com.welreria.pay.UserSteps;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.vehicle.VehicleSteps;
import com.welreria.vehicle.cloud.CloudDirs;
import com.welreria.vehicle.cloud.activity.CloudAuthActivity;
import com.welreria.vehicle.cloud.activity.CloudFileListActivity;
import com.welreria.vehicle.cloud.activity.CloudFolderListActivity;
import com.welreria.vehicle.cloud.activity.CloudMainActivity;
import com.welreria.vehicle.cloud.activity.CloudPhotoViewerActivity;
import com.welreria.vehicle.cloud.activity.CloudRecycleFileActivity;
import com.welreria.vehicle.cloud.activity.CloudSettingActivity;
import com.welreria.vehicle.cloud.activity.CloudTransferActivity;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.util.CloudConfig;
import com.welreria.vehicle.cloud.util.FileFormatUtils;
import com.welreria.vehicle.cloud.widgets.dialog.WiFiAlertDialog;
import com.welreria.vehicle.core.VehicleSDKManager;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.dataflow.activity.ConfirmOrderActivity;
import com.welreria.vehicle.dataflow.activity.FlowBuyActivity;
import com.welreria.vehicle.manual.activity.OwnersManualActivity;
import com.welreria.vehicle.manual.activity.PdfBrowseActivity;
import com.welreria.vehicle.manual.activity.VideoManualActivity;
import com.welreria.vehicle.moment.activity.EventsListActivity;
import com.welreria.vehicle.schedule.activity.AddScheduleActivity;
import com.welreria.vehicle.schedule.activity.MyScheduleActivity;
import com.welreria.vehicle.schedule.activity.PoiSearchActivity;
import com.welreria.vehicle.tts.guide.TTSGuideActivity;
import com.welreria.vehicle.voice.ui.WelcomeVoiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import in.srain.cube.views.ptr.PtrFrameLayout;

import standin.backend.BackendStandIn;
import standin.media.MediaStoreStandIn;

/** Vehicle services from the app's start: data plans, owner's manual, cloud drive, voice clone, welcome voice. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Replaced in each test by start(); close() skips it while it is still null.
     */
    private AppDriver app;
    /**
     * Number of backend requests recorded when start() ran. Until then it is 0, and
     * assertRequested would search every request ever made.
     */
    private int from;

    @After
    public void close() {
        // Only a driver that was actually created is closed, so a test that failed early does not
        // throw a second error here.
        if (app != null) {
            app.close();
        }
    }

    private void start() throws Exception {
        app = VehicleSteps.startLoggedIn();
        // Taken after login, so the requests made by logging in are left out of every later
        // assertRequested.
        from = BackendStandIn.requests().size();
    }

    private void assertRequested(String request) {
        // The failure message lists every request since start(). For example, with from at 40,
        // only requests from position 40 onward are searched for the exact text, such as a method
        // and path.
        assertTrue(VehicleSteps.requestsSince(from).toString(), VehicleSteps.requestsSince(from).contains(request));
    }

    @Test
    public void dataPlansShowWhatIsLeftAndTheGoods() throws Exception {
        start();
        assertEquals(FlowBuyActivity.class, app.route("/vehicle_data_flow/showFlowHomePage", new Bundle()).getClass());
        VehicleSteps.assertShows(app, "剩余3.2GB / 共6GB");
        VehicleSteps.assertShows(app, "¥25.00");
        VehicleSteps.assertShows(app, "¥80.00"); // the 10GB plan's discount price is empty: its list price shows
        VehicleSteps.assertShows(app, "¥15.00"); // the Wi-Fi tab's 1GB plan
        ViewPager tabs = (ViewPager) AppSteps.view(app, "viewpager");
        String[] own = {"音乐娱乐", "WiFi上网"}; // each tab's category, in the tabs' order
        for (int t = 0; t < own.length; t++) { // each tab lists only its own category's plans
            // Pager child t is taken as tab t's page; every plan row laid out in it must carry
            // that tab's category as its name.
            RecyclerView plans = tabs.getChildAt(t).findViewById(VehicleSteps.id("rv_flow_goods"));
            for (int i = 0; i < plans.getChildCount(); i++) {
                assertEquals(own[t], ((TextView) plans.getChildAt(i).findViewById(VehicleSteps.id("tv_goods_name"))).getText().toString());
            }
        }
        assertRequested("POST /app-mp/profile/1.0/summary");
    }

    @Test
    public void aPlanBoughtFromMyCarsEndsOnThePaymentsResult() throws Exception {
        start();
        // My cars needs the chosen car's VIN, which is set only after the bound cars have loaded.
        AppSteps.await(app, "the chosen car", () -> !TextUtils.isEmpty(VehicleBusinessCacheManager.getSelectVin()));
        app.route("/vehicle_main/showMyLoveCarViewController", new Bundle());
        VehicleSteps.assertShows(app, "R7 长续航版");
        // The data-plan row lies below the visible part of the page, so it is scrolled into view
        // before it is tapped.
        app.scrollTo(AppSteps.view(app, "ll_data_flow"));
        app.click("ll_data_flow");
        Activity plans = VehicleSteps.awaitScreen(app, FlowBuyActivity.class);
        RecyclerView goods = (RecyclerView) AppSteps.view(app, "rv_flow_goods");
        AppSteps.await(app, "the plans", () -> goods.getChildCount() > 0);
        // Taps the first plan, which opens the order confirmation.
        AppDriver.tap(goods.getChildAt(0));
        Activity confirm = VehicleSteps.awaitScreen(app, ConfirmOrderActivity.class);
        app.click("btn_buy");
        AppSteps.await(app, "the purchase ended", () -> confirm.isFinishing() && plans.isFinishing()); // not paid
        // The order is created and a payment URL is requested even though nothing gets paid.
        assertRequested("POST /app-mp/zmall/1.0/orderCreate");
        assertRequested("POST /app-mp/pay/1.0/redirectPayUrl");
    }

    @Test
    public void ownersManualDownloadsAndOpensItsPdf() throws Exception {
        start();
        assertEquals(OwnersManualActivity.class, app.route("/vehicle_manual/home", new Bundle()).getClass());
        VehicleSteps.assertShows(app, "R7 用户手册");
        // The manual list request must follow start(), since the title shown comes from it.
        assertRequested("POST /app-mp/manual/1.0/getUserManualList");
        UserSteps.tapText(app, "R7 用户手册");
        VehicleSteps.awaitScreen(app, PdfBrowseActivity.class); // once the download is in
        // The PDF itself is fetched by its own path before the viewer screen is reached.
        assertRequested("GET /app-mp/manual/files/r7_user_manual.pdf");
        VehicleSteps.assertShows(app, "R7 用户手册");
    }

    @Test
    public void videoManualsRefreshWhenPulledDown() throws Exception {
        start();
        app.route("/vehicle_manual/home", new Bundle());
        VehicleSteps.assertShows(app, "视频手册");
        UserSteps.tapText(app, "视频手册");
        VehicleSteps.awaitScreen(app, VideoManualActivity.class);
        VehicleSteps.assertShows(app, "如何使用手机蓝牙钥匙");
        PtrFrameLayout list = (PtrFrameLayout) AppSteps.view(app, "refreshlayout");
        // Starts the refresh as a pull-down would, without touch events.
        list.autoRefresh(); // the list pulled down
        // isRefreshing turns false when the refresh completes, so the wait fails if the refresh
        // never ends.
        AppSteps.await(app, "the refresh's end", () -> !list.isRefreshing());
    }

    @Test
    public void cloudDriveShowsTheSpaceUsedTheRecycleBinAndAFoldersFiles() throws Exception {
        Activity cloud = openDrive();
        assertEquals(CloudMainActivity.class, cloud.getClass());
        // Used space over total space, as it stands before anything is deleted.
        VehicleSteps.assertShows(app, "20.55MB/5.37GB");
        assertRequested("POST /app-mp/cloud/1.0/mainInfo");
        Activity folders = openTravelFolder();
        assertEquals(2, filesToTheEnd()); // the folder's own two files, once
        deleteChosen("btn_delete"); // a file deleted leaves its folder
        // The toast and the count of one are awaited together, because the list reloads only after
        // the delete succeeds.
        AppSteps.await(app, "the folder reloaded", () -> "删除成功".equals(VehicleSteps.toast()) && files() == 1);
        // describe() lists the text on screen, so the deleted name must be gone from it.
        assertTrue(app.describe(), !app.describe().contains("IMG_20231115_1812.jpg"));
        app.click("iv_back");
        // After each back press, app.current is set by hand to the screen returned to, so the next
        // click finds its views there.
        app.current = folders;
        app.click("iv_back");
        app.current = cloud;
        app.click("rl_reclycle"); // the recycle bin holds it, before the bin's own file
        VehicleSteps.awaitScreen(app, CloudRecycleFileActivity.class);
        VehicleSteps.assertShows(app, "IMG_20231001_0800.jpg");
        // The bin holds two files: the one just deleted and the bin's own earlier file.
        assertEquals(2, filesToTheEnd());
        UserSteps.tapText(app, "IMG_20231115_1812.jpg"); // 恢复 it
        // Confirms the restore dialog that tapping the file opened.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        UserSteps.awaitText(app, "恢复成功");
        AppSteps.await(app, "the bin reloaded", () -> files() == 1);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        app.click("iv_back");
        app.current = cloud;
        // Reopening gives a new folder-list screen, whose reference replaces the old one for the
        // back presses that follow.
        folders = openTravelFolder(); // back in its folder
        VehicleSteps.assertShows(app, "IMG_20231115_1812.jpg");
        // The restored file is back beside the folder's other file.
        assertEquals(2, filesToTheEnd());
        deleteChosen("btn_delete"); // to the bin again, and from there for good
        AppSteps.await(app, "the folder reloaded", () -> files() == 1);
        app.click("iv_back");
        app.current = folders;
        app.click("iv_back");
        app.current = cloud;
        VehicleSteps.assertShows(app, "20.55MB/5.37GB"); // a file in the bin still takes its space
        app.click("rl_reclycle");
        VehicleSteps.awaitScreen(app, CloudRecycleFileActivity.class);
        assertEquals(2, filesToTheEnd());
        // From the bin, the chosen file is deleted for good.
        deleteChosen("btn_delete_part");
        AppSteps.await(app, "the bin reloaded", () -> files() == 1);
        assertEquals(1, filesToTheEnd());
        assertTrue(app.describe(), !app.describe().contains("IMG_20231115_1812.jpg"));
        app.click("iv_back");
        app.current = cloud;
        VehicleSteps.assertShows(app, "18.72MB/5.37GB"); // its space is free
        VehicleSteps.assertShows(app, "图片 3.48MB");
        openTravelFolder();
        // The folder keeps only its other file once the deleted one is gone from the bin as well.
        assertEquals(1, filesToTheEnd());
        assertTrue(app.describe(), !app.describe().contains("IMG_20231115_1812.jpg"));
    }

    /** The cloud drive's page, from the app's start, signed in. */
    private Activity openDrive() throws Exception {
        start();
        Activity cloud = app.route("/vehicle_cloud/main", new Bundle());
        // Storage permission is asked when the drive opens; follow allows it.
        app.follow(Duration.ofSeconds(1)); // storage permission: allowed
        // The permission step can leave another screen current, so the drive page is made current
        // again.
        app.current = cloud;
        return cloud;
    }

    /** Chooses the file IMG_20231115_1812.jpg (选择) and deletes it by {@code button}, confirmed. */
    private void deleteChosen(String button) {
        // The toolbar's right button turns on selection, so tapping a name below selects the file
        // instead of opening it.
        app.click("toolbar_right");
        UserSteps.tapText(app, "IMG_20231115_1812.jpg");
        app.click(button);
        // The button opens a confirm dialog, which is the latest dialog, and its positive button
        // confirms the delete.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Returns the folder list, not the file list, because callers need it for the back presses
     * later.
     */
    private Activity openTravelFolder() throws Exception {
        app.click("rl_my_files");
        Activity folders = VehicleSteps.awaitScreen(app, CloudFolderListActivity.class);
        VehicleSteps.assertShows(app, "旅行");
        UserSteps.tapText(app, "旅行");
        VehicleSteps.awaitScreen(app, CloudFileListActivity.class);
        VehicleSteps.assertShows(app, "VID_20231116_1020.mp4");
        return folders;
    }

    /** The files listed once the list shows its end (its last page asked). */
    private int filesToTheEnd() {
        // Waits until the load-more end view exists and is shown, which means every page has
        // loaded; counting sooner could miss files on later pages.
        AppSteps.await(app, "the list's end", () -> AppSteps.view(app, "recyclerview").findViewById(VehicleSteps.id("load_more_load_end_view")) != null
                && AppSteps.view(app, "recyclerview").findViewById(VehicleSteps.id("load_more_load_end_view")).isShown());
        return files();
    }

    private int files() {
        // Counts the adapter's data, so files whose rows are not laid out still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) AppSteps.view(app, "recyclerview")).getAdapter()).getData().size();
    }

    @Test
    public void cloudDriveUploadsThePickedPhotosIntoRecentUploads() throws Exception {
        Activity cloud = openDrive();
        VehicleSteps.assertShows(app, "20.55MB/5.37GB");
        AppSteps.takePhotos("IMG_20231120_0900.jpg", "IMG_20231120_0915.jpg");
        // Requests before the upload are left out, so uploadedPhotos(mark) sees only this upload's
        // requests.
        int mark = BackendStandIn.requests().size();
        app.click("iv_upload");
        Intent picker = shadowOf(cloud).getNextStartedActivityForResult().intent; // the system's picker: both photos picked
        // A ClipData with two items, each a media-store URI ending in a photo's name, the way a
        // multi-select picker returns its result.
        ClipData picked = ClipData.newRawUri(null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("IMG_20231120_0900.jpg").build());
        picked.addItem(new ClipData.Item(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("IMG_20231120_0915.jpg").build()));
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivered as RESULT_OK to the drive page, which starts the uploads from it.
        shadowOf(cloud).receiveResult(picker, Activity.RESULT_OK, result);
        RecyclerView recent = (RecyclerView) AppSteps.view(app, "hlv_pic"); // 最近上传, one file a swipe
        // Compared as a set of names, so order and older entries do not matter; getChildCount > 0
        // first waits for the row to be laid out.
        AppSteps.await(app, "both in 最近上传", () -> recent.getChildCount() > 0 && ((BaseQuickAdapter<?, ?>) recent.getAdapter()).getData().stream()
                .map(f -> ((CloudFileItem) f).getFileName()).collect(Collectors.toSet()).containsAll(Arrays.asList("IMG_20231120_0900.jpg", "IMG_20231120_0915.jpg")));
        // The photos sent to the backend must match the two picked photos' contents.
        assertEquals(AppSteps.photos("IMG_20231120_0900.jpg", "IMG_20231120_0915.jpg"), AppSteps.uploadedPhotos(mark));
    }

    @Test
    public void cloudDriveDownloadsPhotosIntoThePhonesPhotosOnceWifiOnlyIsOff() throws Exception {
        Activity cloud = openDrive();
        Activity folders = openTravelFolder();
        UserSteps.tapText(app, "IMG_20231115_1812.jpg");
        Activity viewer = VehicleSteps.awaitScreen(app, CloudPhotoViewerActivity.class);
        app.click("iv_download"); // on mobile data, downloads only over Wi-Fi: the alert leads to the setting
        VehicleSteps.awaitScreen(app, WiFiAlertDialog.class);
        app.click("tv_close_setting");
        VehicleSteps.awaitScreen(app, CloudSettingActivity.class);
        // Names already in the phone's photo folder; the final check counts only files added after
        // this point.
        List<String> before = Arrays.asList(MediaStoreStandIn.folder().list());
        // try/finally restores the Wi-Fi-only setting even if a step inside fails.
        try {
            // Turns Wi-Fi-only downloading off, so the next tap downloads over mobile data.
            app.click("sw_only_wifi_download");
            app.click("iv_back");
            app.current = viewer;
            Thread.sleep(1000); // the download button takes one tap a second
            File partial = new File(CloudDirs.DOWNLOAD_DIR, "IMG_20231115_1812.jpg"); // an earlier download's first bytes, left when it stopped
            partial.getParentFile().mkdirs();
            // The partial file holds the first 100 bytes of the stored file, and only a result
            // equal to the whole stored file passes the hash check at the end.
            Files.write(partial.toPath(), Arrays.copyOf(Files.readAllBytes(BackendStandIn.data().resolve("cloud/10001/IMG_20231115_1812.jpg.json")), 100));
            app.click("iv_download");
            app.click("iv_back");
            app.click("iv_back");
            app.current = folders;
            UserSteps.tapText(app, "全部文件"); // 选择 both photos, 下载: they download at once
            VehicleSteps.awaitScreen(app, CloudFileListActivity.class);
            VehicleSteps.assertShows(app, "IMG_20231114_0930.jpg");
            app.click("toolbar_right");
            UserSteps.tapText(app, "IMG_20231114_0930.jpg");
            UserSteps.tapText(app, "IMG_20231115_1812.jpg");
            app.click("btn_download");
        } finally {
            CloudConfig.setOnlyWifiDownload(true); // the setting outlives the test's app (SPUtils keeps it): the next one's phone has its own
        }
        app.click("iv_back");
        app.current = folders;
        app.click("iv_back");
        app.current = cloud;
        app.click("rl_upload_manage"); // 传输管理 shows the three downloads finished
        VehicleSteps.awaitScreen(app, CloudTransferActivity.class);
        VehicleSteps.assertShows(app, "IMG_20231114_0930.jpg");
        byte[] stored = Files.readAllBytes(BackendStandIn.data().resolve("cloud/10001/IMG_20231115_1812.jpg.json"));
        byte[] other = Files.readAllBytes(BackendStandIn.data().resolve("cloud/10001/IMG_20231114_0930.jpg.json"));
        // Three finished rows are expected: the photo downloaded from the viewer and again in the
        // batch, each showing the stored file's formatted size, plus the other photo's size.
        List<String> finished = Arrays.asList(FileFormatUtils.formatSize(stored.length), FileFormatUtils.formatSize(stored.length), FileFormatUtils.formatSize(other.length));
        // containsAll ignores repeats, so the size check of 3 is what rules out a missing
        // duplicate or a fourth row in any state.
        AppSteps.await(app, "the downloads finished", () -> transferStates().containsAll(finished) && transferStates().size() == 3);
        // Hashes of the expected contents, with the same photo's hash appearing twice.
        List<Integer> downloaded = Arrays.asList(Arrays.hashCode(stored), Arrays.hashCode(stored), Arrays.hashCode(other));
        // Sorted to give a fixed order for comparing with the new files' contents, whatever order
        // the downloads finished in.
        downloaded.sort(null);
        // The filter keeps only names that were not in the folder before the downloads.
        assertEquals(downloaded, AppSteps.photos(MediaStoreStandIn.folder().list((folder, name) -> !before.contains(name))));
    }

    /** The states (a finished one: its size) that 传输管理's rows show. */
    private List<String> transferStates() {
        List<String> states = new ArrayList<>();
        // Starts from the window's root view, so every row on the screen is searched.
        states(app.current.getWindow().getDecorView(), states);
        return states;
    }

    /**
     * Walks the view tree depth-first and adds the text of each shown tv_transfer_state in tree
     * order. For a view that is not a ViewGroup, the instanceof test fails first, so the loop
     * never runs and the cast never happens.
     */
    private static void states(View view, List<String> states) {
        if (view.getId() == VehicleSteps.id("tv_transfer_state") && view.isShown()) {
            states.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            states(((ViewGroup) view).getChildAt(i), states);
        }
    }

    @Test
    public void cloudDriveConsentOpensTheDriveOnceAgreed() throws Exception {
        start();
        assertEquals(CloudAuthActivity.class, app.route("/vehicle_cloud/auth", new Bundle()).getClass());
        VehicleSteps.assertShows(app, "《云盘服务协议》");
        // Agreeing sends the consent and then opens the drive.
        app.click("tv_confirm_auth");
        VehicleSteps.awaitScreen(app, CloudMainActivity.class); // through the storage permission: allowed
        VehicleSteps.assertShows(app, "20.55MB/5.37GB");
        assertRequested("POST /app-mp/cloud/1.0/authInfo");
    }

    @Test
    public void eventsListTheRemindersAfterTheGuide() throws Exception {
        start();
        Activity events = app.route("/vehicle_moment/showFlashAssistantHomePage", new Bundle());
        assertEquals(EventsListActivity.class, events.getClass());
        ViewPager guide = events.findViewById(VehicleSteps.id("dvp_ela_viewPage"));
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false); // the user swipes to the guide's last page
        // Gives the pager time to lay out its last page before the button is looked for.
        app.idle(Duration.ofMillis(200));
        // The pager can hold views of neighbouring pages as well, so its children are searched and
        // only the first visible guide button is tapped, once.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(VehicleSteps.id("moment_guide_btn"));
            if (button != null && button.getVisibility() == View.VISIBLE) {
                AppDriver.tap(button);
                break;
            }
        }
        VehicleSteps.assertShows(app, "记得给车辆充电");
        assertRequested("POST /app-mp/moment/1.0/getEventList");
    }

    @Test
    public void tripsListTheCarsTripsFromTheCloud() throws Exception {
        start();
        // the trips are the chosen car's, known once the bound cars have come
        AppSteps.await(app, "the chosen car", () -> !TextUtils.isEmpty(VehicleBusinessCacheManager.getSelectVin()));
        // Opened through the schedule entry service, as the app's start does.
        RouterManager.getInstance().getService(VehicleScheduleService.class).start(app.current);
        VehicleSteps.awaitScreen(app, MyScheduleActivity.class);
        VehicleSteps.assertShows(app, "去虹桥机场接人");
        assertRequested("POST /v1/journey-manage/sdk/schedule/query");
    }

    @Test
    public void aTripWithAPlaceIsSavedAndTheTripsReload() throws Exception {
        start();
        // Adding a trip also belongs to the chosen car, so its VIN must be known first.
        AppSteps.await(app, "the chosen car", () -> !TextUtils.isEmpty(VehicleBusinessCacheManager.getSelectVin()));
        RouterManager.getInstance().getService(VehicleScheduleService.class).start(app.current);
        Activity trips = VehicleSteps.awaitScreen(app, MyScheduleActivity.class);
        VehicleSteps.assertShows(app, "去虹桥机场接人");
        app.click("fab_ela_addSchedule");
        Activity add = VehicleSteps.awaitScreen(app, AddScheduleActivity.class);
        AppSteps.type(app, "et_schedule_title", "接站");
        app.click("tv_location");
        VehicleSteps.awaitScreen(app, PoiSearchActivity.class);
        AppSteps.type(app, "et_search_content", "虹桥火车站");
        assertTrue(AppSteps.view(app, "tv_search").isEnabled()); // 搜索, with words typed
        // The place results list, which fills as the typed words are searched.
        RecyclerView found = (RecyclerView) AppSteps.view(app, "recycler_poi_list");
        AppSteps.await(app, "the places found", () -> found.getChildCount() > 0);
        AppDriver.tap(found.getChildAt(0));
        app.idle(Duration.ofMillis(100)); // the place goes back to the trip
        assertEquals("虹桥火车站", AppSteps.text(app, "tv_location"));
        // Requests before the save are left out, so both the upload and the reload are found after
        // it.
        int saved = BackendStandIn.requests().size();
        app.click("tv_add_schedule");
        AppSteps.await(app, "the trip saved", () -> add.isFinishing());
        assertEquals("行程已添加", VehicleSteps.toast());
        AppSteps.await(app, "the trips reloaded", // the trips page, shown again, reloads its list
                () -> VehicleSteps.requestsSince(saved).contains("POST /v1/journey-manage/sdk/schedule/query"));
        // The trips page returned to is the same instance as before, not a new one opened over it.
        assertSame(trips, app.current);
        // The upload's offset within requestsSince(saved), plus saved, gives its position in
        // bodies(); the saved trip must carry the picked place.
        String upload = BackendStandIn.bodies().get(saved + VehicleSteps.requestsSince(saved).indexOf("POST /v1/journey-manage/sdk/schedule/upload"));
        assertTrue(upload, upload.contains("虹桥火车站"));
    }

    @Test
    public void voiceCloneStartsWithItsGuide() throws Exception {
        start();
        // Enters voice clone from the app's current screen.
        VehicleSDKManager.dispatchToVehicleTTS(app.current);
        VehicleSteps.awaitScreen(app, TTSGuideActivity.class); // through the entrance, once the voice platform's login is back
        VehicleSteps.assertShows(app, "声音复刻");
        assertRequested("POST /app-mp/thirdToken/1.0/thirdLogin");
        VehicleSDKManager.dispatchToVehicleTTS(app.current); // opened again: the guide comes forward, no home over it
        VehicleSteps.awaitScreen(app, TTSGuideActivity.class);
    }

    @Test
    public void welcomeVoiceListsTheRecordedGreetings() throws Exception {
        start();
        Bundle vin = new Bundle();
        // The VIN of the car that my cars is opened for.
        vin.putString("vin", "LSJA24U61MG000001");
        app.route("/vehicle_main/showMyLoveCarViewController", vin); // my cars
        VehicleSteps.assertShows(app, "R7 长续航版");
        app.scrollTo(AppSteps.view(app, "ll_welcome_voice"));
        // The welcome voice row, scrolled into view above, opens the greetings list.
        app.click("ll_welcome_voice");
        VehicleSteps.awaitScreen(app, WelcomeVoiceActivity.class);
        VehicleSteps.assertShows(app, "早上好");
        VehicleSteps.assertShows(app, "欢迎回家");
        assertRequested("POST /app-mp/voice/1.0/queryVoice");
    }
}
