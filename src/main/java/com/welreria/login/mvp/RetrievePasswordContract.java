package com.welreria.login.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

/**
 * 找回密码协议: sets a new password with the mv code that the SMS code check returned.
 */
public interface RetrievePasswordContract {

    public interface IRetrievePasswordPresenter extends BasePresenter<IRetrievePasswordView> {

        void retrievePwd(String validCode, String password);

    }

    public interface IRetrievePasswordView extends BaseView {

        void hideLoading();

        void retrievePwdSuccess();

        void retrievePwdError(String errorMsg);

    }

}
