/*
 * Entry screen that uses the launching intent to choose between forwarding a push message,
 * resuming an app that is already running, or starting the first-launch flow. A push extra goes to
 * the push handler. An intent that brought the app to front is routed through its scheme or the
 * deep-link service. Both of these paths finish at once. Otherwise a scheme link is passed to
 * linkNextEvent, and the privacy dialog is shown until the user agrees. Then READ_PHONE_STATE is
 * requested, the ad config is checked, and SplashActivity opens while this activity finishes.
 */
package com.welreria.splash.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.AdService;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.res.r.provider.InitService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.splash.R;
import com.welreria.splash.constant.SplashUrlConstants;
import com.welreria.splash.util.SplashUtils;
import com.welreria.splash.widget.UserPrivacyAgree;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 欢迎页
 */
public class WelcomeActivity extends AndroidPopupActivity {

    private static final String TAG = "WelcomeActivity";
    public NBSTraceUnit _nbs_trace;
    private ImmersionBar immersionBar;
    private UserPrivacyAgree userPrivacyAgree;
    /**
     * Looked up by the scheme handlers and the brought-to-front path, and looked up again on each
     * use while it is still null.
     */
    private DeepLinkService deepLinkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A non-empty push extra takes priority. It is dispatched, and the activity finishes
        // without showing the dialog or the splash page.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ali_push_extra_key"))) {
            String msg = getIntent().getStringExtra("ali_push_extra_key");
            PushEventHandlerService pushEventHandler = RouterManager.getInstance().getService(PushEventHandlerService.class);
            if (pushEventHandler != null) {
                pushEventHandler.handleRwPushMessageToMainDispatch(msg);
            }
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // 应用已在运行并被带到前台
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A uri with a non-empty path query parameter is navigated directly. Otherwise the
            // deep-link service navigates to its own stored deep-link info. Either way, nothing
            // else on this screen runs.
            if (handleScheme()) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            if (deepLinkService == null) {
                deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
            }
            if (deepLinkService != null) {
                deepLinkService.navigationPage(deepLinkService.getDeeplinkInfo());
            }
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // On a fresh launch the link is only handed to linkNextEvent, not navigated, and the
            // welcome flow continues.
            handleSchemeWhenHomeShow();
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar.navigationBarColorTransform(android.R.color.transparent)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
        // Reached only on a fresh launch, because every earlier branch returns.
        accessRequestDialog();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 用户协议弹窗
     */
    private void accessRequestDialog() {
        //判断是否已同意用户协议
        boolean firstApp = SplashUtils.getInstance().getFirstApp();
        // The flag is set only by goToAgree. Once it reads true, the dialog is skipped and the
        // flow goes straight to the permission step.
        if (!firstApp) {//尚未同意用户协议
            if (userPrivacyAgree == null) {
                userPrivacyAgree = new UserPrivacyAgree(this);
            }
            userPrivacyAgree.setOnClickListener(new UserPrivacyAgree.OutClickListener() {
                @Override
                public void goToAgree() {
                    // Records agreement before the privacy-gated init runs and the permission step
                    // starts. The dialog stays open here and is dismissed later by checkAdConfig.
                    SplashUtils.getInstance().saveFirstApp(true);
                    InitService initService = RouterManager.getInstance().getService(InitService.class);
                    if (initService != null) {
                        initService.initAfterPrivacyAgreed(getApplicationContext());
                    }
                    requestToPermission();
                }

                @Override
                public void goToNoAgree() {
                    // Declining closes both the dialog and this activity, so the splash page never
                    // opens.
                    safeDismissDialog(userPrivacyAgree);
                    finish();
                }

                @Override
                public void goToUserProtocol() {
                    // Opens the user agreement in the browser page with navigation-bar flag "1"
                    // and a title. An empty brand code picks the first URL, and any other value
                    // picks the R URL. Nothing happens if the browser provider or its extra is
                    // missing.
                    Bundle args = new Bundle();
                    BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                    if (browserRouteProvider != null) {
                        BrowserRouteProvider.BrowserExtra extra = browserRouteProvider.getBrowserExtra();
                        if (extra != null) {
                            args.putString(extra.keyDSNavigationBar(), "1");
                            //判断是否加载r
                            if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                                args.putString(extra.keyDSUrl(), SplashUrlConstants.HTTP_PROTOCOL_USER);
                            } else {
                                args.putString(extra.keyDSUrl(), SplashUrlConstants.HTTP_PROTOCOL_USER_R);
                            }
                            args.putString(extra.keyDSTitle(), getResources().getString(R.string.splash_title_protocol_user));
                            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), args);
                        }
                    }
                }

                @Override
                public void goToPrivacyProtocol() {
                    // Same as goToUserProtocol, but with the privacy policy URLs and title.
                    Bundle args = new Bundle();
                    BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                    if (browserRouteProvider != null) {
                        BrowserRouteProvider.BrowserExtra extra = browserRouteProvider.getBrowserExtra();
                        if (extra != null) {
                            args.putString(extra.keyDSNavigationBar(), "1");
                            //判断是否加载r
                            if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                                args.putString(extra.keyDSUrl(), SplashUrlConstants.HTTP_PROTOCOL_POLICY);
                            } else {
                                args.putString(extra.keyDSUrl(), SplashUrlConstants.HTTP_PROTOCOL_POLICY_R);
                            }
                            args.putString(extra.keyDSTitle(), getResources().getString(R.string.splash_title_protocol_policy));
                            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), args);
                        }
                    }
                }
            });
            //判断当前提示用户协议的窗口是否已展示，防止重复展示
            if (!userPrivacyAgree.isShowing()) {
                userPrivacyAgree.show();
            }
        } else {
            requestToPermission();
        }
    }

    private void requestToPermission() {
        //校验是否有读取电话状态的权限
        boolean hasPermission = PermissionsUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
        // 无论授权与否都继续校验广告配置
        Runnable wrapOnMainThread = this::checkAdConfig;
        // When permission is already granted, the next step runs at once. Otherwise it runs from
        // whichever permission callback fires after the user answers.
        if (hasPermission) {
            wrapOnMainThread.run();
        } else {
            PermissionsUtil.requestPermissionIsShowSetting(WelcomeActivity.this, false, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    wrapOnMainThread.run();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    wrapOnMainThread.run();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }

    }

    /**
     * 安全的dialog销毁
     */
    private void safeDismissDialog(UserPrivacyAgree dialog) {
        // Any exception from isShowing or dismiss is caught and printed, so dismissing never
        // throws out of this method. A null dialog is skipped.
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验广告配置信息
     */
    private void checkAdConfig() {
        // The dialog is dismissed here because goToAgree leaves it open. On the already-agreed
        // path it may be null, which safeDismissDialog skips.
        safeDismissDialog(userPrivacyAgree);
        // The ad config check starts before the splash page opens. jump runs whether or not the ad
        // service exists.
        AdService adService = RouterManager.getInstance().getService(AdService.class);
        if (adService != null) {
            adService.checkAdConfig();
        }
        jump();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar created on a fresh launch. On the push and brought-to-front
        // paths it was never created, so the check skips it.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
    }

    private void jump() {
        // Opens SplashActivity with zero enter and exit animations. It falls back to a plain start
        // if that throws, and finishes so that back does not return here.
        Intent intent = new Intent(WelcomeActivity.this, SplashActivity.class);
        try {
            startActivity(intent, ActivityOptions.makeCustomAnimation(this, 0, 0).toBundle());
        } catch (Exception e) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Logs a tapped system notification's title, summary and extras, then forwards them to the
        // push handler if one is registered.
        Log.d("阿里推送", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary
                + ", extMap: " + extraMap);
        PushEventHandlerService pushEventHandler = RouterManager.getInstance().getService(PushEventHandlerService.class);
        if (pushEventHandler != null) {
            pushEventHandler.postPushEvent(title, summary, extraMap);
        }
    }

    //解析Scheme
    private boolean handleScheme() {
        // Puts the uri's path and params query values into a map, with params null when absent.
        // For example, a query of only path=/a gives path "/a" and params null. Returns true
        // whenever path is non-empty, even if no deep-link service is found, so the caller skips
        // its fallback.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            //获取统一的路由path
            String path = intentUri.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                String params = intentUri.getQueryParameter("params");
                //将获取到的参数封装到一个map中
                Map<String, String> dsParams = new HashMap<>();
                dsParams.put("path", path);
                dsParams.put("params", params);
                if (deepLinkService == null) {
                    deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
                }
                if (deepLinkService != null) {
                    deepLinkService.navigationPage(dsParams);
                }
                return true;
            }
        }
        return false;
    }

    private void handleSchemeWhenHomeShow() {
        // Parses the uri the same way as handleScheme, but sends the map to linkNextEvent and
        // returns nothing, since the welcome flow continues either way.
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            //获取统一的路由path
            String path = intentUri.getQueryParameter("path");
            if (!TextUtils.isEmpty(path)) {
                String params = intentUri.getQueryParameter("params");
                //将获取到的参数封装到一个map中
                Map<String, String> dsParams = new HashMap<>();
                dsParams.put("path", path);
                dsParams.put("params", params);
                if (deepLinkService == null) {
                    deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
                }
                if (deepLinkService != null) {
                    deepLinkService.linkNextEvent(dsParams);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
