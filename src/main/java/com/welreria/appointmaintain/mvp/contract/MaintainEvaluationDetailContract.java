/*
 * Declares the presenter and view for showing an order's evaluation: the presenter takes an order
 * id, and the view receives either the evaluation view data or a failure message.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.vo.MaintianEvaluteDetailViewData;

public interface MaintainEvaluationDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getEvaluationDetail(String orderId);
    }

    interface View extends BaseView {

        void loadEvaluationDetailSucess(MaintianEvaluteDetailViewData responseBean);

        void loadEvaluationDetailFail(String result);
    }
}
