/*
 * Declares the contract for showing a repair order's evaluation detail. fetchOrderCommentDetail is
 * keyed by dealer code and appointment number. The View answers with showOrderCommentDetailView,
 * which takes view data from the maintenance-appointment package, or with showError and a message.
 */
package com.welreria.appointrepair.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;

public interface RepairOrderCommentContract {

    interface Presenter extends BasePresenter<View> {

        void fetchOrderCommentDetail(String dealerCode, String appointmentNo);
    }

    interface View extends BaseView {

        void showOrderCommentDetailView(MaintianEvaluteDetailViewData orderCommentDetailResponseBean);

        void showError(String msg);

    }
}
