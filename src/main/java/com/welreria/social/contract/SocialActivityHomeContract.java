/*
 * Declares the activity home screen. The presenter loads topic groups, banner, upcoming and
 * history sections, each through a strategy object. It also exposes getters for the combined list
 * and the selected address so the view can read them back.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.view.rapp.ui.main.fragment.activity.ISocialActivityHomeStrategy;

import java.util.List;

public interface SocialActivityHomeContract {

    interface SocialActivityHomeView extends BaseView {

        /**
         * Retry and empty are signalled separately, each without data, apart from the list
         * delivered by onSuccess and the onComplete signal.
         */
        void showActivityRetry();

        void showActivityEmpty();

        void onSuccess(List<ISocialSocialData> list);

        void onComplete();
    }

    interface SocialActivityHomePresenter extends BasePresenter<SocialActivityHomeView> {

        void getActivityListGroupByTopic(ISocialActivityHomeStrategy strategy);

        void getActivityBanner(ISocialActivityHomeStrategy strategy);

        void getUpcomingActivityList(ISocialActivityHomeStrategy strategy);

        void getActivityHistory(ISocialActivityHomeStrategy strategy);

        /**
         * Takes a channel id and an activity id. The view defines no callback for this call's
         * result.
         */
        void setSignByActivityId(String channelId, String activityId);

        List<ISocialSocialData> getActivityDatas();

        /**
         * Pairs with setActivityAddressData below, which records the address chosen by the user.
         */
        SocialActivityAddressData getAddressData();

        //缓存地址 记录选过的地址
        void setActivityAddressData(SocialActivityAddressData data);
    }
}
