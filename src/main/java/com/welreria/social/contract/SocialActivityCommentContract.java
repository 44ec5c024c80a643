/*
 * Defines the comment flow for an activity: listing by page, praising and unpraising, posting and
 * deleting. Each operation is answered by its own success or failure view callback.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.vo.SocialActivityCommentListViewData;

/**
 * 功能描述: 社交活动评论model
 */
public interface SocialActivityCommentContract {
    interface SocialActivityCommentView extends BaseView{
        void getCommentListSuccess(SocialActivityCommentListViewData dto);
        void getCommentListFailed();
        void addPraiseSuccess();
        void addPraiseFailed();
        void canclePraiseSuccess();
        void canclePraiseFailed();
        /**
         * Only the insert callbacks carry a message. The other outcomes are reported without data.
         */
        void insertCommentSuccess(String msg);
        void insertCommentFailed(String msg);
        void deleteCommentSuccess();
        void deleteCommentFailed();
    }
    interface SocialActivityCommentPresenter extends BasePresenter<SocialActivityCommentView> {
        /**
         * The page number is passed next to the request object rather than inside it, so each call
         * chooses the page it loads.
         */
        void getCommentList(SocialCommentRequest request , int page);
        void addPraise(SocialFriendPraiseRequest request);
        void canclePraise(SocialFriendPraiseRequest request);
        void insertComment(SocialInsertCommentRequest request);
        /**
         * Deletion takes its own delete request type, separate from the request used for listing.
         */
        void deleteComment(SocialDeleteCommentRequest request);
    }
}
