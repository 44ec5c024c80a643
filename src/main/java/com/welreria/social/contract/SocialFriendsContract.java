/*
 * Declares the friends moments feed: paging moments, liking and unliking, commenting and
 * share-task reporting. The like, unlike and comment callbacks carry an int position, matching the
 * position argument their presenter methods take.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.ISocialSocialBaseData;

public interface SocialFriendsContract {

    interface SocialFriendsView extends BaseView {

        /**
         * Loading, success and failure all carry a base data object, and failure also adds an
         * error message.
         */
        void onLoadingData(ISocialSocialBaseData loadingDataHttpResult);

        void onMomentsSuccess(ISocialSocialBaseData momentsDtoHttpResult);

        void onMomentsFail(ISocialSocialBaseData momentsDtoHttpResult, String errMsg);

        void onAddFrirndEnjoySuccess(int pos);

        void onAddFrirndEnjoyFail(int pos, String errMsg);

        void onCancelFrirndEnjoySuccess(int pos);

        void onCancelFrirndEnjoyFail(int pos, String errMsg);

        void shareSuccess(String message);

        void shareFailed(String message);

        /**
         * Receives a comment request, a message and a position. The request and position have the
         * same types that insertComment takes.
         */
        void insertCommentSuccess(SocialInsertCommentRequest eventBusMsg, String msg, int position);

        void insertCommentFailed(String msg);

    }

    interface SocialFriendsPresenter extends BasePresenter<SocialFriendsView> {

        void shareTaskTouch(SocialShareTaskTouchRequest request);

        void insertComment(SocialInsertCommentRequest request, int pos);

        /**
         * Takes a string alongside the request object, and the view reports results through the
         * loading, success and failure callbacks above.
         */
        void getMoments(String refreshOrMore, SocialFriendsGetMomentsRequest request);

        /**
         * The position argument here is matched by the position passed back to
         * onAddFrirndEnjoySuccess or onAddFrirndEnjoyFail.
         */
        void addFrirndEnjoy(SocialFriendPraiseRequest request, int witchPosition);

        void cancelFrirndEnjoy(SocialFriendPraiseRequest request, int pos);

    }
}
