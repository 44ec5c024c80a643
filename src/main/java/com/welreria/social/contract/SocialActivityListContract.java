/*
 * Declares a view and presenter for activities filtered by topic, the list of all topics, and
 * upcoming activities.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialActivityByTopicRequest;
import com.welreria.social.model.dto.SocialActivityUpcomingRequest;
import com.welreria.social.model.vo.ActivityTopicData;
import com.welreria.social.model.vo.SocialActivityData;

import java.util.List;

public interface SocialActivityListContract {

    interface ISocialActivityListView extends BaseView {

        void onActivityByTopicSuccess(List<SocialActivityData> list);

        void onActivityByTopicFail();

        /**
         * Topic loading has only a success callback, with no failure counterpart.
         */
        void onAllTopicsSuccess(List<ActivityTopicData> list);
    }

    interface ISocialActivityListPresenter extends BasePresenter<ISocialActivityListView> {
        void getActivityByTopic(SocialActivityByTopicRequest request);

        void getAllTopics();

        /**
         * The view has no callback named for upcoming results, unlike the topic and all-topics
         * calls.
         */
        void getUpcomingActivityList(SocialActivityUpcomingRequest request);
    }
}
