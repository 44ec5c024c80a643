/*
 * Declares a share-statistics presenter that takes a SocialShareTaskTouchRequest, and a view whose
 * success callback gets a message while failure gets nothing; both view callbacks have empty
 * defaults.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;

public interface SocialShareTaskContract {

    interface SocialShareTaskPresenter extends BasePresenter<SocialShareTaskView> {
        /**
         * 原生分享统计
         */
        void shareTaskTouch(SocialShareTaskTouchRequest socialShareTaskTouchRequest);
    }

    interface SocialShareTaskView extends BaseView {
        /**
         * 原生分享成功回调
         */
        default void onGetShareTaskSuccess(String msg) {

        }
        default void onGetShareTaskFailed() {

        }
    }
}
