/*
 * Declares the presenter and view for a personal space's fans or follows list, linked through
 * BasePresenter's type parameter. The presenter loads pages, exposes the loaded records directly,
 * changes a follow state and registers a listener for attention events. Every view callback has an
 * empty default body, so a view overrides only those it handles.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;

import java.util.List;

public interface SocialPersonalSpaceFansOrFollowContract {
    interface SocialPersonalSpaceFansOrFollowPresenter extends BasePresenter<SocialPersonalSpaceFansOrFollowView> {
        /**
         * One method serves both lists: isFans selects which, and pageNumber and pageSize do the
         * paging.
         */
        void getPersonalSpaceFansOrFollowInfo(String userId,int pageNumber, int pageSize, boolean isFans);

        /**
         * Unlike the other operations, this returns the list directly instead of through a view
         * callback.
         */
        List<SocialPersonalSpaceFansOrFollowViewData> getFansOrFollowsListData();

        void changeUserWatchInfo(SocialFriendAttendRequest socialFriendAttendRequest);

        /**
         * 注册关注事件监听
         */
        void registerAttentionEventCallback();
    }

    interface SocialPersonalSpaceFansOrFollowView extends BaseView {
        default void onLoadGetFansOrFollowInfo() {}

        default void onGetFansOrFollowInfoSuccess(List<SocialPersonalSpaceFansOrFollowViewData> recordsData) {}

        default void onGetFansOrFollowInfoFailed() {}

        default void onNoFansOrFollowsData() {}

        /**
         * Receives the records together with currentPage in one call.
         */
        default void onNoMoreFansOrFollowsData(List<SocialPersonalSpaceFansOrFollowViewData> recordsData, int currentPage) {}

        default void onAttentionStateChanged(String userId, String attentionState) {}

        default void onLoadGetFollow() {}

        default void onGetFollowSuccess(SocialFriendAttendData socialFriendAttendData) {}

        default void onGetFollowFailed() {}
    }
}
