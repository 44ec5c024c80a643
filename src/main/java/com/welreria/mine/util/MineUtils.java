/*
 * Collects helpers for the user area: lookups of customer service phone numbers and URLs, a hashed
 * device identifier, dialing and web-page navigation through routed services, and date comparison.
 * The instance part, obtained through getInstance, keeps a weak reference to an Activity and a
 * single token-invalid dialog, and uses them for status bar height and that dialog. getInstance
 * rebinds to a new Activity only when the held one is gone or finishing, dropping the old dialog
 * reference at the same time.
 */
package com.welreria.mine.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.identifier.IdentifierHelper;
import com.rm.kit.requestpermission.RxPermissionUtils;
import com.rm.kit.util.DebounceClickManager;
import com.rm.kit.util.NotchScreenUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.IMineRouteService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.mine.R;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.dialog.TokenInvalidDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

public class MineUtils {
    /**
     * Shared by all callers without locking; getInstance both creates and updates it.
     */
    private static MineUtils mineUtils;
    /**
     * Weak, so the static helper does not keep a destroyed Activity in memory.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Holds at most one dialog. It is set back to null when a dialog button handler dismisses it
     * or when the Activity is rebound.
     */
    private TokenInvalidDialog tokenInvalidDialog;

    private MineUtils(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public static MineUtils getInstance(Activity activity) {

        if (mineUtils == null) {
            mineUtils = new MineUtils(activity);
        } else {
            Activity old = mineUtils.getActivity();
            // Rebinds only when the caller passes a different Activity and the held one has been
            // collected or is finishing. While a different held Activity is still alive, the
            // binding is kept, so the new caller works with the first Activity.
            if (old != activity && (old == null || old.isFinishing())) {
                mineUtils.activityWeakReference = new WeakReference<>(activity);
                // The old dialog was built on the old Activity, so it is forgotten rather than
                // reused with the new one.
                mineUtils.tokenInvalidDialog = null;
            }
        }
        return mineUtils;

    }

    private Activity getActivity() {
        if (activityWeakReference != null) {
            return activityWeakReference.get();
        } else {
            return null;
        }

    }

    /**
     * 获取S标联系售前售后客服电话
     *
     * @return
     */
    public static String getSCallPresalesAftersalesPhone() {

        String phone = Utils.getApp().getResources().getString(R.string.mine_s_call_presales_aftersales_phone_whippletree);
        return phone;
    }

    /**
     * 获取R标联系售前售后客服电话
     *
     * @return
     */
    public static String getRCallPresalesAftersalesPhone() {

        String phone = Utils.getApp().getResources().getString(R.string.mine_r_call_presales_aftersales_phone_whippletree);
        return phone;
    }

    /**
     * Appends the package name to the device id, reverses the whole string, then returns its SHA-1
     * hex digest. Example: id ab and package c.d give abc.d, reversed to d.cba, which is then
     * hashed.
     */
    public static String getIMEI() {

        String deviceId = IdentifierHelper.getInstance().getDeviceId();
        StringBuffer perTemp = new StringBuffer();
        perTemp.append(deviceId).append(Utils.getApp().getPackageName());
        perTemp.reverse();

        return EncryptionUtil.encodePassword(perTemp.toString());
    }

    /**
     * 拨号中心：直接跳转拨号页面
     *
     * @param permissionText
     * @param context
     * @param number         电话号码
     */
    public static void callCustomerService(String permissionText, Context context, String number) {


        // The permission request is asynchronous. The dial intent starts only in the subscriber
        // when every requested permission is granted; otherwise a toast reports the denial.
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        RxPermissionUtils
                .applyPermissions(context, permissionText, Manifest.permission.CALL_PHONE).subscribe(isAllGranted -> {
            if (isAllGranted) {
                //获取了权限
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            } else {
                //拒绝了权限
                ToastUtils.showShort(context.getResources().getString(R.string.mine_denied_call_phone_permission));
            }
        });
    }

    /**
     * 公用跳转H5拼接路由url
     *
     * @param url
     * @param isHasTitle
     */
    public static void gotoWebviewPage(String url, boolean isHasTitle) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            Bundle bundle = new Bundle();
            // The URL key and title-bar key both come from the browser provider, so the bundle
            // uses the names that provider defines.
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), url);
            //是否有导航条
            bundle.putBoolean(browserRouteProvider.getBrowserExtra().keyDSNavigationBar(), isHasTitle);

            //路由跳转
            IMineRouteService mineRouteService = RouterManager.getInstance().getService(IMineRouteService.class);
            // The bundle goes to the routed IMineRouteService. The browser provider is used here
            // only for its key names.
            mineRouteService.gotoPublicWebviewPage(bundle);
        }
    }

    /**
     * 公用跳转H5
     *
     * @param isHasTitle
     * @param url
     * @param title      H5页面的标题
     */
    public static void gotoWebviewPage(String url, boolean isHasTitle, String title) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (browserRouteProvider != null) {
            Bundle bundle = new Bundle();
            // Unlike the two-argument overload, this one stores the title-bar flag as the string
            // true or false instead of a boolean, and it also passes the title.
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), url);
            //是否有导航条
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSNavigationBar(), String.valueOf(isHasTitle));
            //H5页面的标题
            bundle.putString(browserRouteProvider.getBrowserExtra().keyDSTitle(), title);
            //路由跳转
            IMineRouteService mineRouteService = RouterManager.getInstance().getService(IMineRouteService.class);
            mineRouteService.gotoPublicWebviewPage(bundle);
        }

    }

    /**
     * Returns the height in dp. When the bound Activity has a notch, 3 dp converted to pixels is
     * added to the status bar pixel height before converting back. Without a bound Activity the
     * notch check is skipped. Example: 72 px at density 3 with a notch gives 72 + 9 = 81 px, which
     * is 27 dp.
     */
    public int getStatusBarHeight() {
        if (getActivity() == null) {
            return SizeUtils.px2dp(BarUtils.getStatusBarHeight());
        }
        return SizeUtils.px2dp(NotchScreenUtils.hasNotchScreen(getActivity()) ? BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(3) : BarUtils.getStatusBarHeight());
    }

    /**
     * 弹出token失效对话框
     *
     * @param tag
     */
    public void showTokenInvalidDialog(final String tag, String message) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A dialog already on screen is left as it is, so repeated token failures show it only
        // once.
        if (tokenInvalidDialog != null && tokenInvalidDialog.isShowing()) {

            return;
        }
        // A dialog that exists but is not showing is neither rebuilt nor shown again. Only a null
        // reference leads to a new dialog.
        if (tokenInvalidDialog == null) {

            Log.d("showTokenInvalidDialog", "showTokenInvalidDialog: 弹出弹框");

            tokenInvalidDialog = new TokenInvalidDialog(activity);

            tokenInvalidDialog.setCanceledOnTouchOutside(false);
            tokenInvalidDialog.show();
            tokenInvalidDialog.setMessage(message);
            tokenInvalidDialog.setLoginInvalidListener(new TokenInvalidDialog.LoginInvalidListener() {
                @Override
                public void onIKnow() {
                    // Both buttons pass their handlers through DebounceClickManager, using the
                    // caller's tag and a name for each button.
                    DebounceClickManager.addDebounce(tag, "tokenInvalidDialog", activity, new DebounceClickManager.OnDebounceClickListener() {
                        @Override
                        public void onDebounceClick() {
                            //切换首页
                            SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
                            if (switcherService != null) {
                                // Selects tab 0 before dismissing. Resetting the field to null
                                // afterwards lets the next showTokenInvalidDialog call build a new
                                // dialog.
                                switcherService.selectTab(0);
                            }
                            tokenInvalidDialog.dismiss();
                            tokenInvalidDialog = null;
                        }
                    });


                }

                @Override
                public void goToLogin() {
                    // 防止连点
                    DebounceClickManager.addDebounce(tag, "goToLogin", activity, new DebounceClickManager.OnDebounceClickListener() {
                        @Override
                        public void onDebounceClick() {
                            Bundle bundleLogin = new Bundle();
                            LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
                            if (loginRouteProvider != null) {
                                // Passes the current brand code under the key the login provider
                                // defines, then navigates to its login path. The dialog is
                                // dismissed whether or not the provider was found.
                                bundleLogin.putString(loginRouteProvider.getLoginExtra().getKeyBrandcode(), UserUtils.getInstance().getBrandCode());
                                RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath(), bundleLogin);
                            }
                            tokenInvalidDialog.dismiss();
                            tokenInvalidDialog = null;
                        }
                    });

                }
            });
        }
    }


    /**
     * 获取在线客服地址
     *
     * @return
     */
    public static String getCustomerService() {

        // Only a build environment exactly equal to p selects the first URL. Any other value,
        // including null, selects R_CUSTOMER_SERVICE_QA_OR_PP_URL.
        if ("p".equals(BaseUrlConfig.getBuildEnv())) {
            return UrlConstants.R_CUSTOMER_SERVICE_P_URL;
        } else {
            return UrlConstants.R_CUSTOMER_SERVICE_QA_OR_PP_URL;
        }
    }

    /**
     * 比较两个日期的先后
     *
     * @param StartTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static int isToday(Date StartTime, Date endTime) {
        // Returns Date.compareTo: negative when StartTime is earlier, zero when the times are
        // equal, positive when it is later. A null argument throws inside the try and is reported
        // as -1, the same result as an earlier start.
        try {
            return StartTime.compareTo(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }


}
