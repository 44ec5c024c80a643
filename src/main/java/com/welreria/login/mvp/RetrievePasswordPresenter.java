/*
 * Drives the retrieve-password screen: retrievePwd packs the verification code and new password
 * into a request, sends its JSON through the repository, and reports the outcome to the attached
 * view. The view field is set by onSubscribe and cleared by onUnSubscribe, and the callbacks read
 * it, so onSubscribe must come first. The request stream is bound to the view's DESTROY event.
 */
package com.welreria.login.mvp;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.R;
import com.welreria.login.bean.bo.RetrievePasswordResponse;
import com.welreria.login.bean.dto.RetrievePwdRequest;
import com.welreria.login.model.LoginRepository;

import javax.inject.Inject;

public class RetrievePasswordPresenter implements RetrievePasswordContract.IRetrievePasswordPresenter {
    private LoginRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    private RetrievePasswordContract.IRetrievePasswordView view;

    @Inject
    public RetrievePasswordPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(RetrievePasswordContract.IRetrievePasswordView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void retrievePwd(String validCode, String password) {
        // Inputs go into the request as given, with no emptiness check and no loading indicator.
        RetrievePwdRequest request = new RetrievePwdRequest();
        request.setMv_code(validCode);
        request.setPassword(password);
        repository.retrievePwd(GsonUtils.toJson(request))
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RetrievePasswordResponse>() {
                    @Override
                    public void onLoading(RetrievePasswordResponse response) {

                    }

                    @Override
                    public void onSuccess(RetrievePasswordResponse response) {
                        // Only a non-null body with getIsChanged true is success; false shows the
                        // set-password failure string, and a null body produces no view callback
                        // at all.
                        if(null != response){
                            if(response.getIsChanged()){
                                view.retrievePwdSuccess();
                            }else{
                                view.retrievePwdError(view.getAppContext().getResources().getString(R.string.login_set_pwd_fail));
                            }
                        }
                    }

                    @Override
                    public void onFailed(RetrievePasswordResponse response, Throwable e) {
                        // Every failure, whatever the throwable, shows the same set-password
                        // failure string; the server message is not inspected.
                        view.retrievePwdError(view.getAppContext().getResources().getString(R.string.login_set_pwd_fail));
                    }
                });
    }
}
