/*
 * Declares the authorization screen's pair: each presenter action takes a ThirdServiceType to pick
 * the service plus optional string params, and the view can only close itself or report an open
 * error.
 */
package com.welreria.supervipservice.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.supervipservice.util.ThirdServiceType;

public interface ServiceOauthContract {

    interface ServiceOauthView extends BaseView {

        /**
         * 结束当前Activity
         */
        void finishActivity();

        void openError();
    }

    interface ServiceOauthPresenter extends BasePresenter<ServiceOauthView> {

        void agree(ThirdServiceType type, String... params);

        void refuse(ThirdServiceType type);
        
        void startRescueService(ThirdServiceType type, String... params);
        
        void startAuthorizeStatus(ThirdServiceType type, String... params);
    }
}
