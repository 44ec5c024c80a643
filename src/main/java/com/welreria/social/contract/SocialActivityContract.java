/*
 * Declares activity list loading, for general and for the user's own activities, each driven by a
 * strategy object. The view gets loading, success and failure callbacks that all carry a list.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.ISocialActivityData;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityStrategy;

import java.util.List;

public interface SocialActivityContract {

    interface SocialActivityView extends BaseView {

        void onSuccess(List<ISocialActivityData> list);

        /**
         * Failure delivers both a list and an error message.
         */
        void onFailed(List<ISocialActivityData> list, String errMsg);

        void onLoading(List<ISocialActivityData> list);
    }

    interface SocialActivityPresenter extends BasePresenter<SocialActivityView> {

        void getSocialActivityList(ISocialActivityStrategy iStrategy);

        void getSocialMyActivityList(ISocialActivityStrategy iStrategy);
    }
}
