/*
 * Declares the contract for the sign-in and points page. The presenter loads the total points, the
 * sign-in status and the points records, and it performs the sign-in. It reports results through
 * the view callbacks, and showLoadDataFail is the failure callback.
 */
package com.alnetor.module.mine.biz.vip.contract;

import com.alnetor.module.mine.biz.vip.model.data.bo.PointsRecordResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.SignInResponeBean;
import com.alnetor.platform.basic.mvp.BasePresenter;
import com.alnetor.platform.basic.mvp.BaseView;

public interface PointsSignContract {


    /**
     *
     * @Description:
     * 签到/积分 页面
     */
    interface IPointsSignView extends BaseView {

        void showTotalPoint(int point);
        void queryRSignInStatus();
        void showPointRecord(PointsRecordResponseBean pointsRecordResponseBean);
        void showLoadDataFail();
        void showPriodCheckInDays(SignInResponeBean.DataBean dataBean);

    }

    /**
     *
     * @Description:
     * 签到/积分 服务
     */
    abstract class IPointsSignPresenter extends BasePresenter<IPointsSignView> {

        /**
         * The presenter is tied to IPointsSignView through the BasePresenter type parameter.
         */
        public abstract void getTotalPoint();

        public abstract void queryRSignInStatus();

        public abstract void getPointRecord();

        public abstract void gotoRSignIn();

    }


}
