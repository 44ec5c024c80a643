/*
 * changePassword takes the old password first, then the new one. The view offers hideLoading, one
 * success callback and one failure callback, and the failure callback carries an error message.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

/**
 * 修改密码协议: changes the password of the logged-in user.
 */
public interface ResetPasswordContract {

    public interface IResetPasswordPresenter extends BasePresenter<IResetPasswordView> {

        void changePassword(String oldPwd, String newPwd);

    }

    public interface IResetPasswordView extends BaseView {

        void hideLoading();

        void changePasswordSuccess();

        void changePasswordFailed(String errorMsg);

    }

}
