/*
 * Pairs the points sign-in view and presenter interfaces. The presenter fetches the point record,
 * total points and sign-in status, and performs sign-in. The view receives each result through its
 * show methods or a failure message string.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.mine.bean.bo.PointsRecordResponseBean;
import com.welreria.mine.bean.bo.SignInResponeBean;

public interface PointsSignContract {

    /**
     * 视图实现接口
     */
    interface IPointsSignView extends BaseView {

        void showTotalPoint(int point);

        void showPointRecord(PointsRecordResponseBean recordResponseBean);

        void showLoadDataFail(String errMsg);

        void showPriodCheckInDays(SignInResponeBean.DataBean dataBean);

        /**
         * The presenter calls this after it has stored the sign-in flag; it is a notification, not
         * a request.
         */
        void queryRSignInStatus();
    }
    /**
     * 业务逻辑接口
    */
    interface IPointsSignPresenter extends BasePresenter<IPointsSignView> {

        void getPointRecord();

        void gotoRSignIn();

        void getTotalPoint();

        void queryRSignInStatus();

    }
}
