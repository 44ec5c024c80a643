/*
 * Pairs a message-center view with its presenter through BasePresenter's type parameter. The
 * presenter takes a user id with paging, a message status update and a jump request, and the view
 * declares required callbacks for the list and status results.
 */
package com.welreria.social.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;

import java.util.List;

public interface SocialMessageCenterThreeSumContract {
    interface SocialMessageCenterThreeSumView extends BaseView {

        void onMessageCenterThreeSumSuccess(List<SocialMessageCenterThreeSumData> list);

        void onMessageCenterThreeSumFail(String msg);

        void onupdateMessageStatusSuccess(int clickPosition);

        /**
         * Both status callbacks get back the same int clickPosition passed to updateMessageStatus,
         * so a result can be tied to the clicked row; the failure one also carries an isRead
         * string.
         */
        void onupdateMessageStatusFail(String isRead,int clickPosition);

    }

    interface SocialMessageCenterThreeSumPresenter extends BasePresenter<SocialMessageCenterThreeSumView> {
        void messageCenterThreeSumList(String userId,int pageNum,int pageSize);

        //更新消息状态
        void updateMessageStatus(String messageId, String dataType, int clickPosition);

        //跳轉url統一方法
            void jump(String id, SocialMessageCenterThreeSumData data);
        }
}
