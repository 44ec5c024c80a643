/*
 * Shows the app settings screen: account, address, agreement, about, cache, log upload, blacklist
 * and logout rows, plus extra rows supplied by a settings service. setUpView does the wiring:
 * Dagger injects the presenter, ARouter injects the services, views are looked up, then listeners
 * attach and the login-dependent rows are shown or hidden. Login state is whether the login
 * service returns a non-empty token, and onResume re-checks it each time. Config rows come from an
 * observable that is observed forever from setUpView and released in onDestroy, which also
 * dismisses both dialogs and unsubscribes the presenter.
 */
package com.welreria.setting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SettingService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.setting.BusinessProvider;
import com.welreria.setting.R;
import com.welreria.setting.constant.Constants;
import com.welreria.setting.di.component.DaggerSettingPageComponent;
import com.welreria.setting.mvp.SettingContract;
import com.welreria.setting.mvp.SettingPresenter;
import com.welreria.setting.util.DataCleanManager;
import com.welreria.setting.util.SettingGioUtils;
import com.welreria.setting.widget.CleanCacheDialog;
import com.welreria.setting.widget.LogoutDialog;

import java.util.Map;

import javax.inject.Inject;

public class AppSettingActivity extends BaseAppActivity implements SettingContract.ISettingView {
    public NBSTraceUnit _nbs_trace;

    private RelativeLayout rlAccountSetting;
    private RelativeLayout rlAddressSetting;
    private TextView tvAboutApp;
    private RelativeLayout rlAgreement;
    private RelativeLayout rlPrivacyAgreement;
    private RelativeLayout rlAboutRw;
    private RelativeLayout rlCleanCache;
    private RelativeLayout rlUploadLog;
    private TextView tvCacheSize;
    private TextView tvLogout;
    private LinearLayout llConfigItems;
    private RelativeLayout rlBlacklist;
    /**
     * Cached login state; refreshIsLogin writes it and refreshLayout reads it, so the two are
     * always called in that order.
     */
    private boolean isLogin;
    @Inject
    SettingPresenter presenter;

    // 注入路由管理
    ILoginService loginService;
    /**
     * Source of the extra config rows; when it is null no rows are ever added and onDestroy skips
     * the observer removal.
     */
    SettingService settingService;
    BrowserRouteProvider browserRouteProvider;
    CarService carService;

    // 清除缓存弹窗
    private CleanCacheDialog cleanCacheDialog;
    // 退出登录弹窗
    private LogoutDialog logoutDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_layout_setting;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Must run before the presenter is used below, because this is what sets the presenter
        // field.
        DaggerSettingPageComponent.builder()
                .settingBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        // Must run before setUpListener and refreshIsLogin, since both read the router-injected
        // service fields.
        ARouter.getInstance().inject(this);
        rlAccountSetting = findViewById(R.id.rl_account_setting);
        rlAddressSetting = findViewById(R.id.rl_address_setting);
        tvAboutApp = findViewById(R.id.tv_about_app);
        rlAboutRw = findViewById(R.id.about_sq_rw);
        rlAgreement = findViewById(R.id.agreement);
        rlPrivacyAgreement = findViewById(R.id.rl_privacy_agreement);
        rlCleanCache = findViewById(R.id.clean_cache);
        rlUploadLog = findViewById(R.id.rl_upload_log);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        tvLogout = findViewById(R.id.logout);
        llConfigItems = findViewById(R.id.ll_config_items);
        rlBlacklist = findViewById(R.id.rl_blacklist);

        tvAboutApp.setText("关于" + AppUtils.getAppName());
        if (presenter != null) {
            // Hands this view to the presenter; onDestroy undoes it with onUnSubscribe.
            presenter.onSubscribe(this);
        }

        initToolBar();
        tvCacheSize.setText(presenter.getCacheSize());
        setUpListener();
        // refreshIsLogin has to come first because refreshLayout only reads the cached isLogin
        // flag.
        refreshIsLogin();
        refreshLayout();
        if (null != settingService) {
            // observeForever is not bound to the activity lifecycle, so the observer stays
            // registered until onDestroy removes the same configObserver instance.
            settingService.getItems().observeForever(configObserver);
        }
        //GIO数据埋点
        SettingGioUtils.onActivityPageGio(this,"设置页面","设置");
    }



    private void initToolBar() {
        ImageButton btnBack = (ImageButton) findViewById(R.id.res_iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.res_toolbar_title);
        // The back button closes this screen.
        RxUtils.clicks(btnBack, aVoid -> finish());
        tvTitle.setText(getString(R.string.setting_title_app_setting));
    }


    /**
     * Every row is wired through RxUtils.clicks. The two agreement rows open the browser page with
     * a title, a navigation bar flag of "1" and a URL. The account and blacklist rows send a user
     * without a token to login first.
     */
    private void setUpListener() {
        // 用户协议
        RxUtils.clicks(rlAgreement, o -> {
            if (browserRouteProvider != null) {
                Bundle bundle = new Bundle();
                BrowserRouteProvider.BrowserExtra browserExtra = browserRouteProvider.getBrowserExtra();
                bundle.putString(browserExtra.keyDSTitle(), getString(R.string.setting_user_agreement));
                bundle.putString(browserExtra.keyDSNavigationBar(), "1");
                // The URL depends on the brand code: a null or empty code picks USER_ROTOCOL, and
                // any other value picks HTTP_PROTOCOL_USER_R; the privacy row below makes the same
                // choice between its two constants.
                if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                    bundle.putString(browserExtra.keyDSUrl(), Constants.USER_ROTOCOL);
                } else {
                    bundle.putString(browserExtra.keyDSUrl(), Constants.HTTP_PROTOCOL_USER_R);
                }
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            }
            // The tracking event is sent even when browserRouteProvider is null and nothing opens.
            SettingGioUtils.onSettingEventGio("R_agreement_Click", "【设置】用户协议与条款按钮点击");
        });
        // 隐私政策
        RxUtils.clicks(rlPrivacyAgreement, o -> {
            if (browserRouteProvider != null) {
                Bundle bundle = new Bundle();
                BrowserRouteProvider.BrowserExtra browserExtra = browserRouteProvider.getBrowserExtra();
                bundle.putString(browserExtra.keyDSTitle(), getString(R.string.setting_privacy_agreement));
                bundle.putString(browserExtra.keyDSNavigationBar(), "1");
                if (TextUtils.isEmpty(BaseUrlConfig.getBrandCode())) {
                    bundle.putString(browserExtra.keyDSUrl(), Constants.POLICY_PROTOCOL);
                } else {
                    bundle.putString(browserExtra.keyDSUrl(), Constants.HTTP_PROTOCOL_POLICY_R);
                }
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            }
            SettingGioUtils.onSettingEventGio("R_Privacypolicy_Click", "【设置】隐私政策按钮点击");
        });
        // 账户与安全
        RxUtils.clicks(rlAccountSetting, o -> {
            // With no loginService nothing opens, though the click is still tracked; an empty or
            // null token goes to login instead of account safety.
            if (null != loginService) {
                if (TextUtils.isEmpty(loginService.getUserToken())) {
                    navToLogin();
                } else {
                    RouterManager.getInstance().navigation("/RUserSetting/accountSafety");
                }
            }
            SettingGioUtils.onSettingEventGio("R_accountsecurity_Click", "【设置】账户与安全按钮点击");
        });
        // 关于飞凡
        RxUtils.clicks(rlAboutRw, o -> {
            RouterManager.getInstance().navigation("/RUserSetting/aboutWelreria");
            SettingGioUtils.onSettingEventGio("R_rcar_Click","【设置】关于飞凡按钮点击");
        });
        // 地址管理
        RxUtils.clicks(rlAddressSetting, o -> {
            RouterManager.getInstance().navigation("/RUserSetting/receiptAddress");
            SettingGioUtils.onSettingEventGio("R_address_Click","【设置】地址管理按钮点击");
        });
        // 清空缓存
        RxUtils.clicks(rlCleanCache, o -> {
            handleCleanCache();
            SettingGioUtils.onSettingEventGio("Clear_cache_click","【设置】清除缓存按钮点击");
        });
        // 上传日志
        RxUtils.clicks(rlUploadLog, o -> {
            // Opens the log upload UI only when carService was injected; this row sends no
            // tracking event.
            if (carService != null) {
                carService.showUploadLogUI(this);
            }
        });
        // 退出登录
        RxUtils.clicks(tvLogout, o -> {
            showLogoutDialog();
            SettingGioUtils.onSettingEventGio("R_exit_Click","【设置】退出登录按钮点击");
        });
        // 黑名单
        RxUtils.clicks(rlBlacklist, o -> {
            if (null != loginService) {
                if (TextUtils.isEmpty(loginService.getUserToken())) {
                    navToLogin();
                } else {
                    // When no SocialRouteProvider is registered, the click does nothing beyond the
                    // tracking event.
                    SocialRouteProvider provider = RouterManager.getInstance().getService(SocialRouteProvider.class);
                    if (null != provider) {
                        RouterManager.getInstance().navigation(provider.getSocialBlacklistPagePath());
                    }
                }
            }
            SettingGioUtils.onSettingEventGio("R_blacklist_Click", "【设置】黑名单按钮点击");
        });

    }

    /**
     * The dialog appears only when the size text is not exactly "0K", so an empty cache gives no
     * feedback. Any exception from measuring the cache is printed and swallowed, so the click
     * cannot crash the screen.
     */
    private void handleCleanCache() {
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            if (!totalCacheSize.equals("0K")) {
                showCleanCacheDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built once and reused, and its listener is attached only at creation. On
     * confirm, clearAllCache's result picks the toast, and only success refreshes the size text.
     * The isShowing check keeps repeated taps from showing it twice.
     */
    private void showCleanCacheDialog() {
        if (cleanCacheDialog == null) {
            cleanCacheDialog = new CleanCacheDialog(this);
            cleanCacheDialog.setOnSureListener(new CleanCacheDialog.OnSureListener() {
                @Override
                public void onSure(boolean isSure) {
                    if (isSure) {
                        if (DataCleanManager.clearAllCache(AppSettingActivity.this)) {
                            showLongToast(getString(R.string.setting_clear_cache_success));
                            notifyCacheSize();
                        } else {
                            showLongToast(getString(R.string.setting_clear_cache_fail));
                        }
                    }
                }
            });
        }
        if (!cleanCacheDialog.isShowing()) {
            cleanCacheDialog.show();
            // Tells the GrowingIO agent that the dialog was shown.
            VdsAgent.showDialog((Dialog) cleanCacheDialog);
        }
    }

    /**
     * 安全的取消清空缓存弹窗
     */
    private void safeDismissCleanCacheDialog() {
        if (cleanCacheDialog != null) {
            if (cleanCacheDialog.isShowing()) {
                cleanCacheDialog.dismiss();
            }
            // Nulling the field means a later show call would build a fresh dialog.
            cleanCacheDialog = null;
        }
    }

    /**
     * 安全的取消退出登录弹窗
     */
    private void safeDismissLogoutDialog() {
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
    }

    /**
     * Built once like the cache dialog. Its click listener asks the presenter to log out, between
     * the NBS enter and exit calls, and the screen's later response depends on the presenter.
     */
    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(this);
            logoutDialog.setOnQuickClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (presenter != null) {
                        presenter.requestLogout();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
            VdsAgent.showDialog((Dialog) logoutDialog);
        }
    }

    /**
     * showLoading and dismissLoading are the SettingContract.ISettingView hooks that show and hide
     * the loading indicator.
     */
    @Override
    public void showLoading() {
        Loading.show(this);
    }

    @Override
    public void dismissLoading() {
        Loading.dismiss(this);
    }

    /**
     * 检查是否已经登录
     */
    private void refreshIsLogin() {
        // A missing loginService counts as logged out, and so does a null or empty token.
        if (null != loginService && !TextUtils.isEmpty(loginService.getUserToken())) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    /**
     * 刷新布局
     */
    private void refreshLayout() {
        // Only the address row and the logout button depend on login, and the other rows keep
        // their visibility. Each visibility change is also reported to the GrowingIO agent.
        if (isLogin) {
            rlAddressSetting.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlAddressSetting, View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvLogout, View.VISIBLE);
        } else {
            rlAddressSetting.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlAddressSetting, View.GONE);
            tvLogout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvLogout, View.GONE);
        }
    }

    /**
     * Public so the cache size text can be refreshed from outside as well; the clear-cache dialog
     * calls it after a successful clear.
     */
    public void notifyCacheSize() {
        tvCacheSize.setText(presenter.getCacheSize());
    }

    /**
     * Built once at construction, so removeObserver in onDestroy receives the same instance that
     * observeForever registered.
     */
    private Observer<Map<String, String>> configObserver = this::refreshConfigItems;

    private void refreshConfigItems(Map<String, String> items) {
        // A null or empty map clears any old rows and hides the whole container.
        if (items == null || items.isEmpty()) {
            llConfigItems.removeAllViews();
            llConfigItems.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llConfigItems, View.GONE);
            return;
        }
        // Each entry adds one row: the key is the label and the value is the route path opened on
        // click. Rows already present are removed first.
        llConfigItems.removeAllViews();
        for (Map.Entry<String, String> item : items.entrySet()) {
            // Inflated with no parent, so the layout_* attributes on the item layout's root are
            // not applied.
            View config = LayoutInflater.from(this).inflate(R.layout.setting_layout_setting_item, null);
            TextView tvContent = config.findViewById(R.id.tv_content);
            tvContent.setText(item.getKey());
            // Each lambda captures its own entry, so every row opens its own route, and rows
            // appear in the map's iteration order.
            config.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                RouterManager.getInstance().navigation(item.getValue());
            });
            llConfigItems.addView(config);
        }
        llConfigItems.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llConfigItems, View.VISIBLE);
    }

    /**
     * Does nothing when no LoginRouteProvider is registered.
     */
    private void navToLogin() {
        LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
        if (loginRouteProvider != null) {
            RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Re-checking on every resume makes the rows follow a login or logout that happened on
        // another screen.
        refreshIsLogin();
        refreshLayout();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and the presenter and observer are released before
        // super.onDestroy.
        safeDismissCleanCacheDialog();
        safeDismissLogoutDialog();
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (null != settingService) {
            settingService.getItems().removeObserver(configObserver);
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns false, which turns off swipe-back for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From here on, each lifecycle override only wraps the superclass call with NBS tracing
        // calls named after this class; onCreate starts the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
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
