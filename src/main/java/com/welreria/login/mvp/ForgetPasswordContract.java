/*
 * Declares the three requests a screen sends its presenter (send a code to a number, check a
 * number's duplicate flag, check an entered code) and the view callbacks that report each outcome
 * back.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface ForgetPasswordContract {

    public interface IForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {

        void getVCode(String mobile,String extra);

        void checkMobileIsDulp(String mobile,String extra);

        void checkVerifyCode(String code,String mobile);

    }

    public interface IForgetPasswordView extends BaseView {

        void verifyCodeSuccess(String mvc);

        void hideLoading();

        void getVCodeFailed(String errorMsg);

        void verifyCodeError(String errorMsg);

        void valiDelay();

        void isDulp(boolean isDulp);

    }

}
