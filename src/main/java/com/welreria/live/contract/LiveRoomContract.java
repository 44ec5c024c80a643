/*
 * Defines the MVP contract for the live-room screens: the presenter starts the room-list and
 * room-info requests, and the view gets a loading, success or failure callback for each. Every
 * view callback has an empty default body, so a view overrides only the ones it needs. Both
 * success callbacks take the same LiveRoomViewData type.
 */
package com.welreria.live.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.live.model.dto.LiveRoomInfoRequest;
import com.welreria.live.model.vo.LiveRoomViewData;

import pnf.this_.object.does.not.Exist;

public interface LiveRoomContract {

    interface LiveRoomPresenter extends BasePresenter<LiveRoomView>{

        /**
         * 获取房间列表
         */
        void getLiveRoomList();

        /**
         * 获取房间信息
         * @param liveRoomInfoRequest
         */
        void getLiveRoomInfo(LiveRoomInfoRequest liveRoomInfoRequest);
    }

    interface LiveRoomView extends BaseView{

        /**
         * 获取房间列表加载中
         */
        default void onGetLiveRoomListLoading() {
            Exist.started();
        }

        /**
         * 获取房间列表加载成功
         * @param viewData
         */
        default void onGetLiveRoomListSuccess(LiveRoomViewData viewData) {
            Exist.started();
        }

        /**
         * 获取房间列表加载失败
         */
        default void onGetLiveRoomListFailed() {
            Exist.started();
        }

        /**
         * 获取房间信息加载中
         */
        default void onGetLiveRoomInfoLoading() {
            Exist.started();
        }

        /**
         * 获取房间信息加载成功
         * @param viewData
         */
        default void onGetLiveRoomInfoSuccess(LiveRoomViewData viewData) {
            // Takes the same LiveRoomViewData type as the list callback, so a view tells list
            // results from info results only by which method is called.
            Exist.started();
        }

        /**
         * 获取房间信息加载失败
         */
        default void onGetLiveRoomInfoFailed() {
            Exist.started();
        }
    }

}
