/*
 * Handles login by number and one-time code: getVCode requests a code after a verification check
 * passes, quickLogin sends the number and code with device details, and getCachePhone returns a
 * stored number. The view is attached by onSubscribe and cleared by onUnSubscribe; network
 * callbacks here return early when it is null, while getVerificationCodeUtils and the request
 * setup still need it. A login result either stores the user data and reports success or hands a
 * server code to a protocol dialog.
 */
package com.welreria.login.mvp;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.bean.dto.GetVCodeRequest;
import com.welreria.login.bean.dto.LoginRequest;
import com.welreria.login.bean.vo.QuickLoginResponseBean;
import com.welreria.login.bean.vo.VCode2MobileBean;
import com.welreria.login.model.LoginRepository;
import com.welreria.login.util.LoginRegisterUtils;
import com.welreria.login.util.LoginRequestUtils;
import com.welreria.login.util.LxPreferenceCenter;
import com.welreria.login.util.SystemUtils;
import com.welreria.login.util.VerificationCodeUtils;

import javax.inject.Inject;

public class QuickLoginPresenter implements QuickLoginContract.IQuickLoginPresenter {

    /**
     * Tag for the debug logs of the verification and code-request steps.
     */
    private static final String TAG = "QuickLoginPresenter";

    private LoginRepository repository;

    private QuickLoginContract.IQuickLoginView view;

    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Created on the first getVCode call and destroyed in onUnSubscribe.
     */
    private VerificationCodeUtils mVerificationCodeUtils;

    @Inject
    public QuickLoginPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(QuickLoginContract.IQuickLoginView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mVerificationCodeUtils != null) {
            mVerificationCodeUtils.destroy();
        }
        view = null;
    }

    @Override
    public void quickLogin(String mobile, String vCode, String extra) {
        String imei = SystemUtils.getIMEI(Utils.getApp().getApplicationContext());
        String deviceBrand = SystemUtils.getDeviceBrand();
        String deviceName = SystemUtils.getDeviceName();
        String systemVersion = SystemUtils.getSystemVersion();
        // The client version field joins app name and version with an underscore, e.g. name Demo
        // and version 1.0 give Demo_1.0; two other fields are sent empty and extra is passed
        // through.
        LoginRequest quickLoginRequestMap = LoginRequestUtils.getQuickLoginRequestMap(mobile,vCode,"",imei,deviceName,deviceBrand,AppUtils.getAppName()+"_"+AppUtils.getAppVersionName(),"",systemVersion,extra);
        view.showLoading();
        repository.quickLogin(GsonUtils.toJson(quickLoginRequestMap)).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<QuickLoginResponseBean>() {
                    @Override
                    public void onSuccess(QuickLoginResponseBean bean) {
                        // The view may have been cleared by onUnSubscribe before the response
                        // arrives; returning here avoids using a null view.
                        if (QuickLoginPresenter.this.view==null){
                            return;
                        }
                        view.hideLoading();
                        if (bean != null) {
                            // When isDulp is true the response is saved and loginSuccess follows;
                            // when false nothing is saved and mvCode is passed to
                            // showProtocolDialog.
                            if (bean.isDulp()){
                                LoginRegisterUtils.saveUserInfo2Sp(bean, "");
                                view.loginSuccess();
                            }else {
                                view.showProtocolDialog(bean.getMvCode());
                            }
                        } else {
                            // A null body is treated as a failure with a fixed message.
                            view.loginFailed("登录失败");
                        }
                    }

                    @Override
                    public void onFailed(QuickLoginResponseBean bean, Throwable e) {
                        if (QuickLoginPresenter.this.view==null){
                            return;
                        }
                        view.hideLoading();
                        // Non-server errors only clear the loading indicator, without a message.
                        if (e instanceof BaseResponseException) {
                            view.loginFailed(((BaseResponseException) e).getErrorMessage());
                        }
                    }

                    @Override
                    public void onLoading(QuickLoginResponseBean bean) {

                    }
                });

    }

    @Override
    public void getVCode(String mobile, String extra) {
        // Only registers the listener; the code request is sent only when the listener's onSuccess
        // delivers a validate token, which travels with the number in the request.
        getVerificationCodeUtils().setCheckoutResultListener(new VerificationCodeUtils.CheckoutResultListener() {
            @Override
            public void onSuccess(String validate) {
                LogUtils.dTag(TAG,"行为验证通过",validate);
                GetVCodeRequest request = new GetVCodeRequest();
                request.setMobilePhone(mobile);
                request.setNECaptchaValidate(validate);
                repository.vCode2Mobile(GsonUtils.toJson(request))
                        .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new ResultObserver<VCode2MobileBean>() {
                            @Override
                            public void onSuccess(VCode2MobileBean bean) {
                                LogUtils.dTag(TAG,"获取验证码接口成功");
                                if (QuickLoginPresenter.this.view==null){
                                    return;
                                }
                                view.hideLoading();
                                // A completed call may still report the code unsent, in which case
                                // the server's errMsg goes to getVCodeFailed instead of valiDelay.
                                if (bean.isSend()) {
                                    view.valiDelay();
                                } else {
                                    view.getVCodeFailed(bean.getErrMsg());
                                }
                            }

                            @Override
                            public void onFailed(VCode2MobileBean bean, Throwable e) {
                                LogUtils.dTag(TAG,"获取验证码接口失败");
                                if (QuickLoginPresenter.this.view==null){
                                    return;
                                }
                                view.hideLoading();
                                if (e instanceof BaseResponseException) {
                                    view.getVCodeFailed(((BaseResponseException) e).getErrorMessage());
                                }
                            }

                            @Override
                            public void onLoading(VCode2MobileBean bean) {

                            }
                        });
            }

            // Check failure, cancel and close are only logged; the view is not told.
            @Override
            public void onFailed(String error) {
                LogUtils.dTag(TAG,"行为验证失败",error);
            }

            @Override
            public void onCancel() {
                LogUtils.dTag(TAG,"行为验证取消");
            }

            @Override
            public void onClose() {
                LogUtils.dTag(TAG,"行为验证关闭");
            }
        });
    }

    @Override
    public String getCachePhone() {
        // Reads the number from LxPreferenceCenter rather than from the injected
        // SharePreferenceHelper.
        return LxPreferenceCenter.getMobile();
    }

    /**
     * Builds the helper from the view's activity once and reuses it; a view must be attached
     * before the first getVCode since this dereferences it.
     */
    private VerificationCodeUtils getVerificationCodeUtils() {
        if (mVerificationCodeUtils == null) {
            mVerificationCodeUtils = new VerificationCodeUtils(view.getRxAppActivity());
        }
        return mVerificationCodeUtils;
    }
}
