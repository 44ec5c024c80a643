/*
 * Declares the recommend feed's presenter and view, linked through BasePresenter's type parameter.
 * The presenter loads the feed, toggles praise, inserts comments and reports shares. Only
 * onGetLiveRoomListLoading has a default body, so each view must implement the rest.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.ISocialSocialData;

import java.util.List;

public interface SocialRecommendContract {

    interface SocialRecommendPresenter extends BasePresenter<SocialRecommendContract.SocialRecommendView> {

        /**
         * The topPosition passed with praise and comment requests comes back in the matching view
         * callbacks, tying each result to one feed item.
         */
        void addPraise(SocialFriendPraiseRequest addPraiseRequest, int topPosition);

        void canclePraise(SocialFriendPraiseRequest addPraiseRequest, int topPosition);

        void insertComment(SocialInsertCommentRequest socialInsertCommentRequest, int topPosition);

        void getSocialRecommendListData(SocialRecommendListRequest data);

        /**
         * 原生分享统计
         */
        void shareTaskTouch(SocialShareTaskTouchRequest socialShareTaskTouchRequest);

    }

    interface SocialRecommendView extends BaseView {

        /**
         * Praise success also gets an int praiseTime besides the position.
         */
        void addPraiseSuccess(int topPosition, int praiseTime);

        void addPraiseFailed(int topPosition);

        void canclePraiseSuccess(int topPosition, int praiseTime);

        void canclePraiseFailed(int topPosition);

        /**
         * Comment success gets back the original request object along with a status string.
         */
        void insertCommentSuccess(SocialInsertCommentRequest socialInsertCommentRequest, String status, int topPosition);

        void insertCommentFailed(String msg);

        /**
         * The loading, success and failure callbacks each receive a list of ISocialSocialData;
         * failure also gets a message.
         */
        void onLoading(List<ISocialSocialData> date);

        void onSuccess(List<ISocialSocialData> data);

        void onFailed(List<ISocialSocialData> data, String msg);

        default void onGetLiveRoomListLoading() {
        }

        /**
         * 原生分享成功回调
         */
        void shareSuccess(String msg);

        void shareFailed(String msg);
    }
}
