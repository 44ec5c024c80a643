/*
 * Declares a reply-detail presenter and view, linked through BasePresenter's type parameter. The
 * presenter loads child comments, inserts and deletes comments and toggles praise, and the view
 * has a required success and failure callback for each.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialChildCommentListRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.vo.SocialCommentViewData;

public interface SocialReplyDetailContract {

    interface SocialReplyDetailPresenter extends BasePresenter<SocialReplyDetailView> {
        void queryChildCommentList(SocialChildCommentListRequest socialChildCommentListRequest);
        void insertComment(SocialInsertCommentRequest socialInsertCommentRequest);
        void deleteComment(SocialCommentDeleteRequest commentDeleteRequest);
        /**
         * praisedId and commentId are passed with the request and come back in addPraiseSuccess or
         * cancelPraiseSuccess, so the view can find the affected comment without keeping its own
         * state.
         */
        void addPraise(SocialFriendPraiseRequest socialFriendAddPraiseRequest, String praisedId,String commentId);

        void cancelPraise(SocialFriendPraiseRequest socialFriendAddPraiseRequest, String praisedId,String commentId);
    }

    interface SocialReplyDetailView extends BaseView {
        /**
         * Receives a single SocialCommentViewData object; the failure callback receives the
         * Throwable.
         */
        void queryChildCommentListSuccess(SocialCommentViewData socialCommentViewDataList);
        void queryChildCommentListFailed(Throwable e);
        void insertCommentSuccess(String insertCommentId);
        /**
         * Both insert callbacks take a string named insertCommentId.
         */
        void insertCommentFailed(String insertCommentId);
        void deleteCommentSuccess();
        void deleteCommentFail();
        void addPraiseSuccess(String praisedId,String commentId);
        void addPraiseFail();
        void cancelPraiseSuccess(String praisedId,String commentId);
        void cancelPraiseFail();
    }
}
