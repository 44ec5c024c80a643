/*
 * Declares what a code-login screen asks of its presenter (log in with a code, request a code,
 * read a cached number) and the callbacks through which results return.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

/**
 * 验证码登陆协议
 */
public interface QuickLoginContract {

    public interface IQuickLoginPresenter extends BasePresenter<IQuickLoginView> {

        void quickLogin(String mobile, String vCode,String extra);

        void getVCode(String mobile,String extra);

        String getCachePhone();

    }

    public interface IQuickLoginView extends BaseView {

        void hideLoading();

        void getVCodeFailed(String errorMsg);

        void loginFailed(String errorMsg);

        void valiDelay();

        void loginSuccess();

        void showProtocolDialog(String mvCode);

    }

}
