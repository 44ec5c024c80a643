package com.welreria.login.util;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.bean.bo.OneKeyLoginResponse;
import com.welreria.login.bean.dto.OneKeyLoginRequest;
import com.welreria.login.model.LoginRepository;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 运营商一键登录流程: prefetches the masked number with the carrier login SDK, opens the SDK's login
 * page, exchanges the SDK tokens for an app login (uais/1.0/mpOneClickLogin) and stores the user.
 * Whenever the SDK or the exchange fails, the subclass falls back to the SMS login page
 * (demotionHandle). The app-specific request, UI and post-login steps come from the subclass.
 */
public abstract class OneKeyLoginManager {

    private static final String TAG = "OneKeyLoginManager";

    private static final String LOGIN_FAILED = "一键登录失败，请使用验证码登录";

    protected Application application;

    protected QuickLogin quickLogin;

    /**
     * True while the SDK's login page is showing.
     */
    protected boolean lastOneKeyLoginPage;

    @Inject
    SharePreferenceHelper sharePreferenceHelper;

    /**
     * Set when one-key login must not be offered (no permission or it failed to start); the login
     * interceptor then goes to the SMS login page.
     */
    private boolean isInterceptOneKeyLogin;

    /**
     * True once the SDK has prefetched this SIM's masked number, i.e. one-key login can be offered.
     */
    private boolean isPrefetchMobileNumberSuccess;

    private Disposable disposable;

    protected OneKeyLoginManager(String businessId) {
        application = Utils.getApp();
        quickLogin = QuickLogin.getInstance();
        quickLogin.init(application, businessId);
    }

    /**
     * 降级处理: give up one-key login, optionally show the message, and go to the SMS login page.
     */
    protected abstract void demotionHandle(boolean show, String message);

    protected abstract LoginRepository getILoginRepository();

    /**
     * @param tokenx token of the one-key login SDK
     * @param token  carrier access code
     */
    protected abstract OneKeyLoginRequest getOneKeyLoginRequest(String tokenx, String token);

    protected abstract void oneKeyLoginSuccess();

    /**
     * Fills the repository and preference helper.
     */
    protected abstract void inject();

    protected abstract UnifyUiConfig getUiConfig();

    public boolean supportOneKeyLogin() {
        return isPrefetchMobileNumberSuccess;
    }

    public boolean isInterceptOneKeyLogin() {
        return isInterceptOneKeyLogin;
    }

    public void setIsInterceptOneKeyLogin(boolean isInterceptOneKeyLogin) {
        this.isInterceptOneKeyLogin = isInterceptOneKeyLogin;
    }

    /**
     * 预取号: asks the SDK whether this SIM's number can be used for one-key login.
     */
    public void prefetchMobileNumber() {
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                isPrefetchMobileNumberSuccess = true;
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                LogUtils.dTag(TAG, "prefetchMobileNumber failed: " + msg);
                isPrefetchMobileNumberSuccess = false;
            }
        });
    }

    /**
     * Opens the SDK's one-key login page; its tokens are exchanged for the app login.
     */
    public void oneKeyLogin() {
        inject();
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            Loading.show(topActivity);
        }
        quickLogin.setUnifyUiConfig(getUiConfig());
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                login(YDToken, accessCode);
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                LogUtils.dTag(TAG, "onePass failed: " + msg);
                demotionHandle(true, LOGIN_FAILED);
            }
        });
    }

    private void login(String tokenx, String token) {
        LoginRepository repository = getILoginRepository();
        if (repository == null) {
            demotionHandle(true, LOGIN_FAILED);
            return;
        }
        resetDisposable();
        repository.oneKeyLogin(GsonUtils.toJson(getOneKeyLoginRequest(tokenx, token)))
                .subscribe(new ResultObserver<OneKeyLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onLoading(OneKeyLoginResponse response) {

                    }

                    @Override
                    public void onSuccess(OneKeyLoginResponse response) {
                        if (response == null || response.getLoginData() == null) {
                            demotionHandle(true, LOGIN_FAILED);
                            return;
                        }
                        LoginRegisterUtils.saveUserInfo2Sp(response.getLoginData(), "");
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        quickLogin.quitActivity();
                        oneKeyLoginSuccess();
                    }

                    @Override
                    public void onFailed(OneKeyLoginResponse response, Throwable e) {
                        String message = LOGIN_FAILED;
                        if (e instanceof BaseResponseException && ((BaseResponseException) e).getErrorMessage() != null) {
                            message = ((BaseResponseException) e).getErrorMessage();
                        }
                        demotionHandle(true, message);
                    }
                });
    }

    /**
     * Stops a login exchange that is still running.
     */
    protected void resetDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
