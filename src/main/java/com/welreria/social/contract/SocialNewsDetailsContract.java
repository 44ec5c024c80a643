/*
 * Declares the news-detail screen's presenter and view, linked through BasePresenter's type
 * parameter. Each of the presenter's eight operations takes one request object: detail, comment
 * list, praise and its cancel, comment insert and delete, browse count, and share touch. The view
 * declares success and failure callbacks named after most of them. Only onGetVoteDetailSuccess has
 * a default body, so each view implementation must provide the other fourteen.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialAddBrowseNumberRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialNewsDetailsRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialNewsDetailsViewData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;

import java.util.List;

public interface SocialNewsDetailsContract {

    /**
     * Refers to SocialInformationDetailsView, which is declared below; Java resolves nested member
     * types regardless of their order in the enclosing interface.
     */
    interface SocialNewsDetailsPresenter extends BasePresenter<SocialInformationDetailsView> {
        void getSocialNewsDetails(SocialNewsDetailsRequest request);

        void getSocialNewsDetailCommentList(SocialCommentRequest request);

        void addPraise(SocialFriendPraiseRequest request);

        void canclePraise(SocialFriendPraiseRequest request);

        void insertComment(SocialInsertCommentRequest request);

        void addNewsBrowseNum(SocialAddBrowseNumberRequest request);

        void shareTaskTouch(SocialShareTaskTouchRequest request);

        void deleteComment(SocialCommentDeleteRequest request);
    }

    interface SocialInformationDetailsView extends BaseView {

        void getSocialNewsDetailsSuccess(SocialNewsDetailsViewData socialNewsDetails);

        void getSocialNewsDetailCommentSuccess(List<SocialCommentViewData> commentList);

        /**
         * The details failure receives the BaseResponseException itself, whereas the comment-list
         * failure takes no argument.
         */
        void getSocialNewsDetailsFailed(BaseResponseException exception);

        void getSocialNewsDetailCommentFailed();

        void addPraiseSuccess();

        void addPraiseFailed();

        void cancelPraiseSuccess();

        void cancelPraiseFailed();

        /**
         * Receives the new comment's id as a String, while insertCommentFailed gets a message
         * string.
         */
        void insertCommentSuccess(String commentId);

        void insertCommentFailed(String msg);

        void deleteCommentSuccess();

        void deleteCommentFailed();

        void shareSuccess(String data);

        void shareFailed(String data);

        /**
         * 投票详情接口
         */
        default void onGetVoteDetailSuccess(SocialVoteDetailViewData data) {

        }
    }

}
