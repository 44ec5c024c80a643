/*
 * Drives the change-password screen: the view attaches through onSubscribe, changePassword turns
 * the old and new passwords into a JSON body and sends it through the repository, and the observer
 * maps the reply back onto the view as success or a localised failure message. The view reference
 * is the state shared by all methods and callbacks: onSubscribe sets it and onUnSubscribe clears
 * it, so changePassword and its callbacks expect onSubscribe to have run first. The request stream
 * is bound to the view's DESTROY event.
 */
package com.welreria.login.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.R;
import com.welreria.login.bean.bo.ChangePasswordResponse;
import com.welreria.login.bean.dto.ChangePasswordRequest;
import com.welreria.login.model.LoginRepository;

import javax.inject.Inject;

public class ResetPasswordPresenter implements ResetPasswordContract.IResetPasswordPresenter {

    private LoginRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    private ResetPasswordContract.IResetPasswordView  view;


    @Inject
    public ResetPasswordPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(ResetPasswordContract.IResetPasswordView view) {
        // Must run before changePassword, because that method and every callback below dereference
        // this field.
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        // Releases the view reference held since onSubscribe.
        this.view = null;
    }

    @Override
    public void changePassword(String oldPwd, String newPwd) {
        // TextUtils.isEmpty treats null and "" alike, so either input missing returns silently: no
        // loading indicator, no request, no view callback.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            return;
        }
        // Loading is shown before the request, and each branch of onSuccess and onFailed below
        // hides it again.
        view.showLoading();
        ChangePasswordRequest request = new ChangePasswordRequest(oldPwd,newPwd);
        // The body is the JSON form of the request object; compose ties the subscription to the
        // view's DESTROY event so results stop arriving once the view is destroyed.
        repository.changePassword(GsonUtils.toJson(request))
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ChangePasswordResponse>() {
                    @Override
                    public void onLoading(ChangePasswordResponse response) {

                    }

                    @Override
                    public void onSuccess(ChangePasswordResponse response) {
                        view.hideLoading();
                        // A null body and a body with isChanged false end in the same generic
                        // failure string; only isChanged true counts as success.
                        if (null != response) {
                            if (response.isIsChanged()) {
                                view.changePasswordSuccess();
                            } else {
                                view.changePasswordFailed(view.getAppContext()
                                        .getResources().getString(R.string.login_modify_password_failed));
                            }
                        } else {
                            view.changePasswordFailed(view.getAppContext()
                                    .getResources().getString(R.string.login_modify_password_failed));
                        }
                    }

                    @Override
                    public void onFailed(ChangePasswordResponse response, Throwable e) {
                        view.hideLoading();
                        // Only a BaseResponseException carries a server message to translate; any
                        // other throwable gets the generic failure string.
                        if (e instanceof BaseResponseException) {
                            BaseResponseException failException = (BaseResponseException) e;

                            String message = failException.getErrorMessage();
                            String errorMessage = "";

                            // Two known server messages map to localised strings and any other
                            // text is shown as sent, e.g. "new password invalid" becomes
                            // login_new_password_error while an unrecognised message passes
                            // through unchanged.
                            switch (message) {
                                case "original password error":
                                    errorMessage = view.getAppContext()
                                            .getResources().getString(R.string.login_old_password_error);
                                    break;
                                case "new password invalid":
                                    errorMessage = view.getAppContext()
                                            .getResources().getString(R.string.login_new_password_error);
                                    break;
                                default:
                                    errorMessage = message;
                                    break;
                            }

                            view.changePasswordFailed(errorMessage);
                        } else {
                            view.changePasswordFailed(view.getAppContext()
                                    .getResources().getString(R.string.login_modify_password_failed));
                        }
                    }
                });
    }
}
