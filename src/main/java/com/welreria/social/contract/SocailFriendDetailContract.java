/*
 * Defines the MVP contract for a friend post detail page: loading the post and its comments,
 * praising, commenting, deleting, sharing, voting and sending bonus points. The bonus view and
 * presenter sit in their own base interfaces. The detail view and presenter extend them, so bonus
 * callbacks come along with the detail ones. Most presenter calls return nothing and report
 * through paired success and failure view callbacks. queryCommentListData instead returns an
 * RxJava Observable of a Resource-wrapped comment list for the caller to subscribe to.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;

import io.reactivex.Observable;

import java.util.List;

public interface SocailFriendDetailContract {

    interface SocialActivityFriendBonusView extends BaseView {

        /**
         * Receives the same score and activity id pair that checkMyScoreFull and addBonus take.
         */
        void showCanSendScoreAction(int score, String activityId);

        void showCanNotSendScore();

        void showBonusSetting(BonusSettingResponse bonusSetting);

        void showAddBonusSuccess(String msg);

        void showAddBonusFail(String msg);
    }
    /**
     * 获取活动分享朋友详情
     */
    interface SocialActivityFriendDetailsView extends SocialActivityFriendBonusView {

        void getFrindDetailSuccess(SocialFriendDetailsViewData data);

        /**
         * Unlike the other failures here, this one receives the BaseResponseException itself
         * rather than a message string.
         */
        void getFriendDetailFail(BaseResponseException e);

        void getCommentListSuccess(List<SocialCommentViewData> data);

        void getCommentListFail(String msg);

        void shareSuccess(String msg);

        void shareFailed(String msg);

        /**
         * Receives a comment bean of the same type that addPraise takes, along with the praise
         * flag.
         */
        void addPraiseSuccess(boolean isThumb, SocialCommentViewData replyCommentListBean);

        void addPraiseFailed();

        void canclePraiseSuccess(boolean isCancel, SocialCommentViewData replyCommentListBean);

        void canclePraiseFailed();

        void insertCommentSuccess(String msg);

        void insertCommentFailed(String msg);

        void deleteCommentSuccess(String msg);

        void deleteCommentFail();

        void deleteFriendArticleSuccess();

        void deleteFriendArticleFail(String msg);

        /**
         * 提交投票成功
         * @param index
         * @param data
         */
        void showVoteSuccess(int index, List<String> data);

        /**
         * 提交投票失败
         */
        void showVoteFail();

        /**
         * These two have empty default bodies, so views that do not show votes can leave them out.
         */
        default void onGetOnlyVoteDetailSuccess(SocialVoteDetailViewData data) {

        }

        default void onGetVoteDetailSuccess(SocialVoteDetailViewData data) {

        }
    }

    /**
     * Generic over the view type, so the detail presenter can bind to its richer view while
     * keeping the shared bonus methods.
     */
    interface SocialFriendBonusPresenter<T extends BaseView> extends BasePresenter<T> {
        void checkMyScoreFull(int score, String activityId);
        void addBonus(int score, String activityId);
    }

    /**
     * 社交活动详情页面
     */
    interface SocailActivityFriendDetailsPresenter extends SocialFriendBonusPresenter<SocialActivityFriendDetailsView> {

        void getFriendDetail(SocialActivityFriendDetailsRequest request);

        void addBrowseNum(String activityId, String infoId);

        void shareTaskTouch(SocialShareTaskTouchRequest request);

        void queryCommentList(SocialCommentListRequest request);

        /**
         * Returns the stream instead of pushing results to the view, so the caller decides when
         * the results are consumed.
         */
        Observable<Resource<List<SocialCommentViewData>>> queryCommentListData(SocialCommentListRequest request);

        /**
         * Takes the comment bean along with the isReplyView flag. Its success callback receives a
         * bean of the same type.
         */
        void addPraise(SocialFriendPraiseRequest request, boolean isReplyView, SocialCommentViewData replyCommentListBean);

        void canclePraise(SocialFriendPraiseRequest request, boolean isReplyView, SocialCommentViewData replyCommentListBean);

        void insertComment(SocialInsertCommentRequest request);

        void deleteComment(SocialCommentDeleteRequest request);

        void deleteFriendArticle(SocialFriendArticleDeleteRequest request);

        /**
         * 查询投票详情
         * @param request
         */
        void getFriendDetailWithVote(SocialActivityFriendDetailsRequest request);

        /**
         * 查询投票详情
         * @param request
         */
        void getFriendDetailOnlyVote(SocialActivityFriendDetailsRequest request);

        /**
         * 提交投票
         * @param type 0:点赞，1:投票
         * @param targetId 要点赞/投票的对象ID
         * @param voteId 投票标题ID
         * @param optionIds 选中的投票选项ID
         */
        void submitVote(int type, String targetId , String voteId, List<String> optionIds);
    }

}
