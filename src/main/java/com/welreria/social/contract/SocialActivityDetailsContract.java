/*
 * Defines the activity detail page: fetching details as multi-type list items, signing up and
 * cancelling, share-task reporting, page-view counting, bonus score checks and identity checks.
 * Most operations have a success and a failure callback on the view, and most of these carry a
 * message or data object.
 */
package com.welreria.social.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;

import java.util.List;

public interface SocialActivityDetailsContract {
    interface SocialActivityDetailsView extends BaseView{
        /**
         * Details arrive as MultiItemEntity items, each of which reports its own item type to a
         * multi-type list adapter.
         */
        void getSocialActivityDetailsSuccess(List<MultiItemEntity> list);
        void getSocialActivityDetailsFailed(String errorMsg);
        void signActivitySuccess(String msg);
        void signActivityFailed(String msg);
        void cancelSignActivitySuccess(String msg);
        void cancelSignActivityFailed(String msg);
        void shareSuccess(String msg);
        void shareFailed(String msg);
        /**
         * Success and failure both receive the same browse-number view-data type.
         */
        void addPageViewsSuccess(SocialAddBrowseNumberViewData socialAddBrowseNumberDto);
        void addPageViewsFailed(SocialAddBrowseNumberViewData socialAddBrowseNumberDto);
        /**
         * These score and identity callbacks take no arguments at all.
         */
        void showCanSendScoreAction();
        void showCanNotSendScore();
        void showCheckIdentity();
    }
    interface SocialActivityDetailsPresenter extends BasePresenter<SocialActivityDetailsView> {
        void getSocialActivityDetails(SocialActivityDetailsRequest request);
        void activitySign(SocialActivityDetailsRequest request);
        void cancelSignActivity(SocialActivityDetailsRequest request);
        void shareTaskTouch(SocialShareTaskTouchRequest request);
        void addActivityDetailsBrowseNumber(SocialActivityDetailsRequest request);
        /**
         * Takes only the bonus score, with no activity id, unlike the friend-detail bonus check.
         */
        void checkMyScoreFull(int bonusScore);
        /**
         * Takes only the activity id as a string rather than a request object.
         */
        void checkIdentity(String activityId);
    }

}
