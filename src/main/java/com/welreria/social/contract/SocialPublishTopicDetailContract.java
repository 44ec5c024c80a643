/*
 * Declares a topic-detail presenter and view, linked through BasePresenter's type parameter. The
 * presenter queries a topic's detail and its list of posts with the same request type, updates a
 * share count and changes a follow state. The view has four required result callbacks plus three
 * follow callbacks with empty defaults.
 */
package com.welreria.social.contract;

import com.alnetor.social.biz.topic.list.SocialTopicDetailRequest;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPublishTopicDetailData;
import com.welreria.social.model.vo.SocialTopicDetailListData;

import java.util.List;

public interface SocialPublishTopicDetailContract {
    interface SocialPublishTopicDetailActivityPresenter extends BasePresenter<SocialPublishTopicDetailView> {

        /**
         * queryTopicDetail and queryTopicDetailList take the same SocialTopicDetailRequest, so one
         * request object can drive both loads.
         */
        void queryTopicDetail(SocialTopicDetailRequest socialTopicDetailRequest);

        void queryTopicDetailList(SocialTopicDetailRequest socialTopicDetailRequest);

        void updateShareCount(int shareNum,String topicId,String shareChannel);

        void changeUserWatchInfo(SocialFriendAttendRequest socialFriendAttendRequest);


    }

    interface SocialPublishTopicDetailView extends BaseView {

        void getTopicDetailSuccess(SocialPublishTopicDetailData socialPublishTopicDetailData);

        void getTopicDetailFailed(String msg);

        void getTopicDetailListSuccess(List<SocialTopicDetailListData.Rows> trends);

        void getTopicDetailListFailed(String msg);
        /**
         * The follow callbacks need not be implemented; only the failure one carries a message
         * string.
         */
        default void onLoadGetFollow() {
        }

        default void onGetFollowSuccess(SocialFriendAttendData socialFriendAttendData) {
        }

        default void onGetFollowFailed(String msg) {
        }


    }
}
