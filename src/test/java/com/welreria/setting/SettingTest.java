package com.welreria.setting;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.awaitScreen;
import static com.welreria.setting.AppSteps.requestsSince;
import static com.welreria.setting.AppSteps.text;
import static com.welreria.setting.AppSteps.toast;
import static com.welreria.setting.AppSteps.toasts;
import static com.welreria.setting.AppSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SettingService;
import com.rm.lib.res.r.route.setting.SettingRouterProvider;
import com.welreria.login.activity.ResetPasswordActivity;
import com.welreria.r.AppDriver;
import com.welreria.setting.activity.AddOrEditReceiptAddressActivity;
import com.welreria.setting.activity.AppSettingActivity;
import com.welreria.setting.activity.VersionIntroductionActivity;
import com.welreria.upgrade.widget.AppUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.backend.BackendStandIn;

/** Settings, account and security, addresses, about, and the settings providers, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        // An 8 KiB file in the cache folder makes sure the size shown before clearing is more than
        // 0K, whatever the start left there.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache").toPath(), new byte[8 * 1024]);
        Activity settings = app.route("/RUserSetting/appSetting", new Bundle());
        assertNotEquals("0K", text(app, "tv_cache_size"));
        app.click("clean_cache");
        app.click("tv_clear_cache");
        assertEquals("0K", text(app, "tv_cache_size"));

        // The mark is taken after the cache steps, so only the logout's own requests are checked
        // below.
        int mark = BackendStandIn.requests().size();
        app.click("logout");
        app.click("rl_logout");
        await(app, "the settings to close", settings::isFinishing);
        assertTrue(requestsSince(mark).contains("POST /app-mp/user/1.0/logoutV2"));
        // After logout the login service's token is the empty string.
        assertEquals("", RouterManager.getInstance().getService(ILoginService.class).getUserToken());
    }

    @Test
    public void accountSafetyShowsThePhoneAndOpensPasswordReset() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        app.route("/RUserSetting/accountSafety", new Bundle());
        // The signed-in number 13800138000 is shown with its first three and last four digits kept
        // and the four between them starred.
        assertEquals("138****8000", text(app, "tv_phone"));
        app.click("rl_reset_password");
        assertEquals(ResetPasswordActivity.class, app.follow(Duration.ofSeconds(1)).getClass());
    }

    @Test
    public void addressesListAndAddOne() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        app.route("/RUserSetting/receiptAddress", new Bundle());
        await(app, "the addresses", () -> app.describe().contains("上海市 上海市 浦东新区 示例路100号1号楼"));
        app.click("btn_add_address_bottom");
        Activity edit = app.follow(Duration.ofSeconds(1));
        assertEquals(AddOrEditReceiptAddressActivity.class, edit.getClass());
        type(app, "et_name", "王五");
        type(app, "et_phone_num", "13800000003");
        type(app, "et_detailed_address", "示例路1号");
        app.click("tv_province_city_district");
        app.click("tv_picker_confirm");
        // Confirming the picker's preselected choice fills the field with province, city and
        // district joined by spaces, hence three parts.
        assertEquals(3, text(app, "tv_province_city_district").split(" ").length);
        int mark = BackendStandIn.requests().size();
        app.click("btn_save_address");
        await(app, "the address to be saved", edit::isFinishing);
        assertTrue(requestsSince(mark).contains("POST /app-mp/uais/1.0/addAddressByUidV2"));
        // toasts() is used rather than toast(), as a later toast may already have replaced this
        // one as the latest.
        await(app, "the toast of the saved address", () -> toasts().contains("新增地址成功"));
    }

    @Test
    public void anEmojiInTheNameIsRefusedBeforeSaving() throws Exception {
        AppDriver app = AppSteps.startLoggedIn();
        Bundle extras = new Bundle();
        extras.putString("title", "新增收货地址");
        app.route("/RUserSetting/addOrEditAddress", extras);
        // The name ends in one emoji written as a surrogate pair; the app must refuse it with a
        // toast and send no request.
        type(app, "et_name", "王五\uD83D\uDE00");
        type(app, "et_phone_num", "13800000003");
        type(app, "et_detailed_address", "示例路1号");
        app.click("tv_province_city_district");
        app.click("tv_picker_confirm");
        int mark = BackendStandIn.requests().size();
        app.click("btn_save_address");
        await(app, "the refusal", () -> "暂不支持输入表情".equals(toast()));
        // A further second of app time lets a request that would come late still reach the log
        // before the check.
        app.idle(Duration.ofSeconds(1));
        assertFalse(requestsSince(mark).contains("POST /app-mp/uais/1.0/addAddressByUidV2"));
        assertFalse(app.current.isFinishing());

        type(app, "et_name", "王五");
        BackendStandIn.fail("/app-mp/uais/1.0/addAddressByUidV2");
        Thread.sleep(1000); // the button drops taps until its (real-time) throttle has passed
        app.click("btn_save_address");
        await(app, "the failure told", () -> toasts().contains("新增地址失败"));
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void aboutShowsTheNewVersionAndOffersTheUpdate() throws Exception {
        AppDriver app = AppSteps.start();
        app.route("/RUserSetting/aboutWelreria", new Bundle());
        await(app, "the version check", () -> "可更新至V 9.9.0版本".equals(text(app, "tv_app_upgrade")));
        app.click("rl_app_introduction");
        await(app, "the update prompt", () ->
                ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowsAddedThroughTheSettingServiceOpenTheirRoutes() throws Exception {
        AppDriver app = AppSteps.start();
        // The first item is added before the settings screen opens; the second is added below
        // while it is open.
        RouterManager.getInstance().getService(SettingService.class).addItem("版本介绍", "/RUserSetting/versionIntroduction");
        String path = RouterManager.getInstance().getService(SettingRouterProvider.class).getAppSettingPagePath();
        assertEquals(AppSettingActivity.class, app.route(path, new Bundle()).getClass());
        app.idle(Duration.ofMillis(200));
        assertEquals("版本介绍", text(app, "tv_content"));
        RouterManager.getInstance().getService(SettingService.class).addItem("关于", "/RUserSetting/aboutWelreria");
        ViewGroup rows = (ViewGroup) AppSteps.view(app, "ll_config_items");
        await(app, "the second row", () -> rows.getChildCount() >= 2);
        // After the second item the list must hold exactly two rows: rows already shown are not
        // added again when the items change.
        assertEquals(2, rows.getChildCount()); // each row once, not again with every change
        // findViewById finds the first row's text, the version introduction item, and the tap goes
        // to its row, the text's parent.
        AppDriver.tap((View) AppSteps.view(app, "tv_content").getParent());
        assertEquals(VersionIntroductionActivity.class, awaitScreen(app, VersionIntroductionActivity.class).getClass());
        assertTrue(text(app, "tv_version_name").startsWith("当前版本："));
    }
}
