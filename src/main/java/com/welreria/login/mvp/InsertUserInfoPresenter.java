/*
 * Registers a new account: insertUserInfo gathers device details, the user's entries and a fresh
 * random id into a request map, sends it through the repository, and on success saves the returned
 * user data before telling the view. The view set by onSubscribe must be present when
 * insertUserInfo runs, as it is used both for the loading indicator and for binding the request to
 * its DESTROY event.
 */
package com.welreria.login.mvp;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.bean.vo.RegisterResponseBean;
import com.welreria.login.model.LoginRepository;
import com.welreria.login.util.LoginRegisterUtils;
import com.welreria.login.util.LoginRequestUtils;
import com.welreria.login.util.SystemUtils;

import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

public class InsertUserInfoPresenter implements InsertUserInfoContract.IInsertUserInfoPresenter {

    private LoginRepository repository;

    private InsertUserInfoContract.IInsertUserView view;

    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public InsertUserInfoPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(InsertUserInfoContract.IInsertUserView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void insertUserInfo(String mobile, String userName, String password, String vCode) {

        // Besides the user's number, name, password and code, the map takes the app version,
        // device id, brand, model and OS version, fixed text values, and a new random UUID on
        // every call.
        HashMap<String ,String> registerRequestMap = LoginRequestUtils.getRegisterRequestMap(AppUtils.getAppVersionName(),SystemUtils.getIMEI(Utils.getApp()),
                mobile, SystemUtils.getDeviceBrand(),SystemUtils.getDeviceName(),
                password, SystemUtils.getSystemVersion(),userName,"Android",
                "", UUID.randomUUID().toString(), "10", vCode);

        view.showLoading();
        repository.register(mobile, "", registerRequestMap).compose( view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RegisterResponseBean>() {
                    @Override
                    public void onSuccess(RegisterResponseBean bean) {
                        view.hideLoading();
                        // The response is saved through saveUserInfo2Sp before registerSuccess, so
                        // the stored data exists by the time the view reacts.
                        LoginRegisterUtils.saveUserInfo2Sp(bean,"");
                        view.registerSuccess();
                    }

                    @Override
                    public void onFailed(RegisterResponseBean bean, Throwable e) {
                        view.hideLoading();
                        // Server errors show their own message; any other failure shows a fixed
                        // fallback text, so the view always receives a registerFailed call.
                        if (e instanceof BaseResponseException){
                            view.registerFailed(((BaseResponseException) e).getErrorMessage());
                        }else {
                            view.registerFailed("注册失败");
                        }
                    }

                    @Override
                    public void onLoading(RegisterResponseBean bean) {

                    }
                });
    }
}
