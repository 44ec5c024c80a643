package com.welreria.live.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.live.model.vo.LivePushMsgViewData;

import pnf.this_.object.does.not.Exist;

public interface LiveRoomWebSocketContract {

    interface LiveRoomWebSocketPresenter extends BasePresenter<LiveRoomWebSocketView>{

        /**
         * 初始化 websocket 链接
         *
         * @param userId 用户id
         * @param roomId 房间id
         */
        void initWebSocketClient(String userId, int roomId);

        /**
         * 关闭 websocket 链接
         */
        void closeWebSocketClient();

        /**
         * 发送 websocket 信息
         *
         * @param msg
         * @param loginService 用户登录信息
         */
        void sendWebSocketMessage(String msg, ILoginService loginService);
    }

    interface LiveRoomWebSocketView extends BaseView{

        /**
         * 发送 websocket 消息失败
         */
        default void onSendPushMssageFailed() {
            Exist.started();
        }

        /**
         * 获取 websocket 推送消息成功
         * @param messageViewData
         */
        default void onGetPushMssageSuccess(LivePushMsgViewData messageViewData) {
            Exist.started();
        }
    }
}
