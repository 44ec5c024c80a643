/*
 * Declares the friend-search presenter and view, linked through BasePresenter's type parameter.
 * Search, initial list and recommendation each have one presenter method and a loading, a success
 * and a fail callback on the view. Every method in both interfaces has an empty default body.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialInitFriendListRequest;
import com.welreria.social.model.dto.SocialSearchFriendListRequest;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;

import java.util.List;

public interface SocialSearchFriendContract {

    interface SocialSearchFriendPresenter extends BasePresenter<SocialSearchFriendView> {
        /**
         * Because these defaults do nothing, a call to any of them has no effect unless the
         * presenter overrides it; friendSearch and friendRecommend share the same request type.
         */
        default void friendSearch(SocialSearchFriendListRequest searchFriendSearchRequest) {
        }

        default void friendInit(SocialInitFriendListRequest initFriendListRequest) {
        }

        default void friendRecommend(SocialSearchFriendListRequest searchFriendSearchRequest) {
        }
    }

    interface SocialSearchFriendView extends BaseView {
        /**
         * Loading callbacks take the same list type as the success callbacks.
         */
        default void friendSearchLoading(List<SocialSearchFriendListViewData> result) {
        }

        default void friendSearchSuccess(List<SocialSearchFriendListViewData> result) {
        }

        default void friendSearchFail(String msg) {
        }

        default void friendInitLoading(List<SocialSearchFriendListViewData> result) {
        }

        default void friendInitSuccess(List<SocialSearchFriendListViewData> result) {
        }

        default void friendInitSuccessFail(String msg) {
        }

        default void friendRecommendLoading(List<SocialSearchFriendListViewData> result) {
        }

        default void friendRecommendSuccess(List<SocialSearchFriendListViewData> result) {
        }

        default void friendRecommendFail(String msg) {
        }
    }
}
