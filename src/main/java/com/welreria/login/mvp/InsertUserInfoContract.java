package com.welreria.login.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

/**
 * 注册协议: registers the number that the SMS login found unregistered.
 */
public interface InsertUserInfoContract {

    public interface IInsertUserInfoPresenter extends BasePresenter<IInsertUserView> {

        /**
         * The register page passes the mobile, the chosen password, the mv code from the SMS login
         * and the brand code, in this order.
         */
        void insertUserInfo(String mobile, String password, String mvCode, String brandCode);

    }

    public interface IInsertUserView extends BaseView {

        void hideLoading();

        void registerSuccess();

        void registerFailed(String errorMsg);

    }

}
