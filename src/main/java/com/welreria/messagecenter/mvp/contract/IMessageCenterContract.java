/*
 * Declares the view and presenter pairs for the message center home screen and its three message
 * list screens: activity, order and system. They are nested interfaces, so each screen's presenter
 * is typed to its own view through BasePresenter. Presenters fetch data and push results back by
 * calling the view's show methods. List screens receive either a list of
 * QueryMessageByUserResponseBean or an error callback. The three list presenters share one shape,
 * a paged query plus a call that marks that category read, though the system one names it
 * updateMessage.
 */
package com.welreria.messagecenter.mvp.contract;

import android.content.Context;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;
import com.welreria.messagecenter.bean.vo.MessageCenterHomeViewListBean;

import java.util.List;

public interface IMessageCenterContract {

    /**
     * 消息中心首页
     */
    interface IMessageCenterView extends BaseView {
        void showMessageHomeView(List<MessageCenterHomeViewListBean> views);

        void showMessageHomeFail();

        void showMessageGridView(List<MessageCenterHomeViewListBean> beans);


        void showMessageRemoteData(List<MessageCenterHomeViewListBean> beans);
    }

    interface IMessageCenterPresenter extends BasePresenter<IMessageCenterView> {
        void queryAllMessageByUser();

        void updateSaicMsgReadStatus(String msgType);

        void queyrSalesInfo();

        void queryGridIconDatas();

        void queryNewChatData();

        void queryNewFriendData();

        void queryUnReadMsgCount();

        void openNotificationSettings(Context mContext);
    }


    /**
     * 活动消息
     */
    interface IActivityMessageView extends BaseView {
        void showMessageList(List<QueryMessageByUserResponseBean> messages);

        void showMessageError();
    }

    interface IActivityMessagePresenter extends BasePresenter<IActivityMessageView> {
        /**
         * The implementations shown forward pageNo and pageSize to the repository unchanged and do
         * not validate them.
         */
        void queryMessage(int pageNo, int pageSize);

        void updateMessageRead();
    }

    /**
     * 订单消息
     */

    interface IOrderMessageView extends BaseView {
        void showMessageList(List<QueryMessageByUserResponseBean> messages);

        void showMessageError();
    }

    interface IOrderMessagePresenter extends BasePresenter<IOrderMessageView> {
        void queryMessage(int pageNo, int pageSize);

        void updateMessageRead();
    }

    /**
     * 系统消息
     */
    interface ISystemMessageView extends BaseView {
        void showMessageList(List<QueryMessageByUserResponseBean> messages);

        void showMessageError();
    }

    interface ISystemMessagePresenter extends BasePresenter<ISystemMessageView> {
        void queryMessage(int pageNo, int pageSize);
        void updateMessage();

    }
}
