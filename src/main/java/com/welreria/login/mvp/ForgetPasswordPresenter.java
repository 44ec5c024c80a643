/*
 * Drives a verification-code flow for one screen: asking for a code to be sent to a number,
 * checking the number's duplicate flag, and validating the code the user typed. The view is
 * attached by onSubscribe and cleared by onUnSubscribe, and every request dereferences it, so
 * calls are only valid in between. Code sending goes through a lazily built VerificationCodeUtils
 * whose listener makes the network call only after its check passes, while the two other checks
 * first ask for READ_PHONE_STATE. Every network result is bound to the view's DESTROY event and
 * calls hideLoading before the outcome is reported.
 */
package com.welreria.login.mvp;

import android.Manifest;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.bean.bo.MobileDulpCheckResponse;
import com.welreria.login.bean.bo.ValidateVCodeResponse;
import com.welreria.login.bean.dto.CheckIsDulpRequest;
import com.welreria.login.bean.dto.GetVCodeRequest;
import com.welreria.login.bean.vo.VCode2MobileBean;
import com.welreria.login.model.LoginRepository;
import com.welreria.login.util.VerificationCodeUtils;

import javax.inject.Inject;

public class ForgetPasswordPresenter implements ForgetPasswordContract.IForgetPasswordPresenter {

    /**
     * Source of the three network calls; each returns a stream that is composed with the view's
     * lifecycle binding before it is subscribed.
     */
    private LoginRepository repository;

    /**
     * Set by onSubscribe and nulled by onUnSubscribe; the DESTROY binding on each request is what
     * stops results from reaching the view after the screen is gone.
     */
    private ForgetPasswordContract.IForgetPasswordView view;

    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Built on first use by getVerificationCodeUtils and destroyed in onUnSubscribe; stays null
     * until getVCode is first called.
     */
    private VerificationCodeUtils mVerificationCodeUtils;

    @Inject
    public ForgetPasswordPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(ForgetPasswordContract.IForgetPasswordView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        // Releases the verification helper before dropping the view, so it does not outlive the
        // screen whose activity it was built with.
        if (mVerificationCodeUtils != null) {
            mVerificationCodeUtils.destroy();
        }
        view = null;
    }

    @Override
    public void getVCode(String mobile, String extra) {
        // Only registers a result listener on the helper; no code is requested until that
        // listener's onSuccess receives a validate token.
        getVerificationCodeUtils().setCheckoutResultListener(new VerificationCodeUtils.CheckoutResultListener() {
            @Override
            public void onSuccess(String validate) {
                // The request carries both the number and the token from the check, serialized to
                // JSON.
                GetVCodeRequest request = new GetVCodeRequest();
                request.setMobilePhone(mobile);
                request.setNECaptchaValidate(validate);
                repository.vCode2Mobile(GsonUtils.toJson(request))
                        .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new ResultObserver<VCode2MobileBean>() {
                            @Override
                            public void onSuccess(VCode2MobileBean bean) {
                                view.hideLoading();
                                // A successful call can still report the code as not sent; then
                                // the server's own message is shown instead of calling valiDelay.
                                if (bean.isSend()) {
                                    view.valiDelay();
                                } else {
                                    view.getVCodeFailed(bean.getErrMsg());
                                }
                            }

                            @Override
                            public void onFailed(VCode2MobileBean bean, Throwable e) {
                                view.hideLoading();
                                // Only server-side errors carry a message to show; any other
                                // failure just clears the loading state.
                                if (e instanceof BaseResponseException) {
                                    view.getVCodeFailed(((BaseResponseException) e).getErrorMessage());
                                }
                            }

                            @Override
                            public void onLoading(VCode2MobileBean bean) {

                            }
                        });
            }

            // Failure, cancel and close of the check leave the view untouched.
            @Override
            public void onFailed(String error) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        });
    }

    @Override
    public void checkMobileIsDulp(String mobile, String extra) {
        // The duplicate check runs only after READ_PHONE_STATE is granted; on denial nothing is
        // sent and no loading indicator appears.
        PermissionsUtil.requestPermission(view.getAppActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                view.showLoading();
                CheckIsDulpRequest request = new CheckIsDulpRequest();
                request.setMobile(mobile);
                String params = GsonUtils.toJson(request);
                repository.checkMobileIsDulp(params)
                        .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new ResultObserver<MobileDulpCheckResponse>() {
                            @Override
                            public void onSuccess(MobileDulpCheckResponse response) {
                                view.hideLoading();
                                // A null body is ignored after hiding the loading indicator, so
                                // the view then gets no isDulp call.
                                if (null != response) {
                                    view.isDulp(response.isIsDulp());
                                }
                            }

                            @Override
                            public void onFailed(MobileDulpCheckResponse response, Throwable e) {
                                view.hideLoading();
                                LogUtils.w(e.getMessage());
                                if (e instanceof BaseResponseException) {
                                    // Errors of this check are reported through verifyCodeError,
                                    // the same callback used for code validation.
                                    view.verifyCodeError(((BaseResponseException) e).getErrorMessage());
                                }
                            }

                            @Override
                            public void onLoading(MobileDulpCheckResponse response) {

                            }
                        });
            }

            @Override
            public void permissionDenied(String[] permissions) {

            }
        }, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void checkVerifyCode(String code, String mobile) {
        // Gated on the same permission as the duplicate check; denial sends nothing.
        PermissionsUtil.requestPermission(view.getAppActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                view.showLoading();
                repository.validateVerifyCode(code, mobile).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                        .subscribe(new ResultObserver<ValidateVCodeResponse>() {
                            @Override
                            public void onSuccess(ValidateVCodeResponse response) {
                                view.hideLoading();
                                // Success needs a non-null response with a non-empty mv_code; for
                                // example an empty mv_code leads to verifyCodeError(null), so the
                                // view must accept a null message.
                                if (response != null && !TextUtils.isEmpty(response.getMv_code())) {
                                    view.verifyCodeSuccess(response.getMv_code());
                                } else {
                                    view.verifyCodeError(null);
                                }
                            }

                            @Override
                            public void onFailed(ValidateVCodeResponse response, Throwable e) {
                                view.hideLoading();
                                LogUtils.w(e.getMessage());
                                if (e instanceof BaseResponseException) {
                                    view.verifyCodeError(((BaseResponseException) e).getErrorMessage());
                                }
                            }

                            @Override
                            public void onLoading(ValidateVCodeResponse response) {

                            }
                        });
            }

            @Override
            public void permissionDenied(String[] permissions) {

            }
        }, Manifest.permission.READ_PHONE_STATE);

    }

    /**
     * Builds the helper from the view's activity on the first call and returns the same instance
     * afterwards, so a view must be attached before the first getVCode.
     */
    private VerificationCodeUtils getVerificationCodeUtils() {
        if (mVerificationCodeUtils == null) {
            mVerificationCodeUtils = new VerificationCodeUtils(view.getRxAppActivity());
        }
        return mVerificationCodeUtils;
    }
}
