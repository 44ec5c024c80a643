/*
 * Account and security settings screen that shows the user's phone number partly masked and offers
 * three rows. One row opens the reset-password route, one starts the secondary-PIN flow through
 * CarService, and one opens an account cancellation web page. The four services are filled by
 * ARouter injection at the start of setUpView, and every later step reads them, so that injection
 * must come first. The lifecycle overrides only wrap the super calls with NBS tracing.
 */
package com.welreria.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.welreria.setting.R;
import com.welreria.setting.constant.Constants;
import com.welreria.setting.util.SettingGioUtils;

/**
 * @Desc 账户与安全
 */
public class AccountSafeSettingActivity extends BaseAppActivity {
    public NBSTraceUnit _nbs_trace;
    ILoginService loginService;
    LoginRouteProvider loginRouteProvider;
    CarService carService;
    BrowserRouteProvider browserRouteProvider;
    private TextView tvPhone;
    private RelativeLayout rlResetPassword;
    private RelativeLayout rlChangeSecondaryPassword;
    private RelativeLayout rlCancellation;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.setting_layout_account_safe;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Must run before getPhone and setUpListener, since it assigns loginService,
        // loginRouteProvider, carService and browserRouteProvider, any of which may stay null.
        ARouter.getInstance().inject(this);
        tvPhone = findViewById(R.id.tv_phone);
        rlResetPassword = findViewById(R.id.rl_reset_password);
        rlChangeSecondaryPassword = findViewById(R.id.rl_change_secondary_password);
        rlCancellation = findViewById(R.id.rl_cancellation);

        initToolBar();
        tvPhone.setText(getPhone());
        setUpListener();
        SettingGioUtils.onActivityPageGio(this, "设置-账户与安全页面","设置");
    }

    private void setUpListener() {
        // Each click handler does nothing when its provider was not resolved, so a missing module
        // leaves the row inert instead of throwing a NullPointerException.
        RxUtils.clicks(rlResetPassword, (o) -> {
            // 忘记登录密码
            if (null != loginRouteProvider) {
                RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleResetPasswordPath());
            }
        });
        RxUtils.clicks(rlChangeSecondaryPassword, (o) -> {
            // 修改二次密码
            if (null != carService) {
                // Loading is shown before handing off to CarService, and the only dismissal here
                // is HideLoadingCallback, so the dialog stays up until CarService runs that
                // callback.
                showLoading();
                carService.processGoResetPinPage(this, new HideLoadingCallback(this));
            }
        });
        RxUtils.clicks(rlCancellation, (o) -> {
            // 注销
            if (null != browserRouteProvider) {
                Bundle bundle = new Bundle();
                BrowserRouteProvider.BrowserExtra browserExtra = browserRouteProvider.getBrowserExtra();
                // Both browser flags are set to false and the URL is the fixed
                // Constants.HTTP_PROTOCOL_LOGOUT_R; the key names come from the provider's
                // BrowserExtra rather than local constants.
                bundle.putBoolean(browserExtra.keyDSNavigationBar(), false);
                bundle.putBoolean(browserExtra.keyDSReturnKey(), false);
                bundle.putString(browserExtra.keyDSUrl(), Constants.HTTP_PROTOCOL_LOGOUT_R);
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            }
        });
    }

    /**
     * 初始化TitleBar
     */
    private void initToolBar() {
        ImageButton ibBack = findViewById(R.id.res_iv_back);
        TextView tvTitle = findViewById(R.id.res_toolbar_title);
        RxUtils.clicks(ibBack, o -> finish());
        tvTitle.setText(getString(R.string.setting_title_account_setting));
    }

    /**
     * 获取手机号
     */
    private String getPhone() {
        // Returns an empty string when no login service was injected.
        if (null == loginService)
            return "";
        // Prefers the stored phone number and falls back to the user id only when the number is
        // empty or null. A value that passes StringUtils.isPhoneNum keeps its first three
        // characters and everything from index 7, with four asterisks between; for example,
        // 12345678901 becomes 123****8901. A non-empty number that fails the check is returned
        // unmasked. If the user id also fails the check, the original empty or null number is
        // returned.
        String phoneNum = loginService.getPhoneNum();
        if (!TextUtils.isEmpty(phoneNum)) {
            if (StringUtils.isPhoneNum(phoneNum)) {
                phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
            }
        } else {
            String userId = loginService.getUserId();
            if (StringUtils.isPhoneNum(userId)) {
                phoneNum = userId.substring(0, 3) + "****" + userId.substring(7);
            }
        }
        return phoneNum;
    }

    /**
     * 加载框
     */
    @Override
    public void showLoading() {
        Loading.show(this);
    }

    /**
     * Counterpart to showLoading; the only caller in this class is HideLoadingCallback.
     */
    public void hideLoading() {
        Loading.dismiss(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the end marker follows it, so the trace spans
        // the whole base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    /**
     * Holds a strong reference to the activity for as long as the callback is kept; run only
     * dismisses the loading dialog via hideLoading.
     */
    static class HideLoadingCallback implements Runnable {
        final AccountSafeSettingActivity activity;

        HideLoadingCallback(AccountSafeSettingActivity accountSafeSettingActivity) {
            this.activity = accountSafeSettingActivity;
        }

        @Override
        public void run() {
            this.activity.hideLoading();
        }
    }
}
