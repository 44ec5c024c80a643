/*
 * Declares the presenter and view for evaluating an order. The presenter loads labels, loads extra
 * labels for an evaluation type, submits the evaluation and checks whether a question was
 * answered. The view receives labels, the submit state, the outcome and the question status.
 */
package com.welreria.appointmaintain.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.appointmaintain.bean.bo.MaintainEvaluteLabelResponBean;
import com.welreria.appointmaintain.bean.dto.MaintainOrderEvaRequestBean;

import java.util.List;

public interface MaintainOrderEvaluteContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * Answers synchronously from the label list; notifySubmitStatus passes the same kind of
         * flag to the view.
         */
        boolean isSelectRadio(List<MaintainEvaluteLabelResponBean> result);

        void getMaintainEvaluteLabel(String result);

        void getAddEvaluationInfo(String evaluteType, List<MaintainEvaluteLabelResponBean> result);

        void maintainEvaluteOrder(MaintainOrderEvaRequestBean bean);

        void hasAnswerQuestion(String orderId);
    }

    interface View extends BaseView {

        void loadEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> result);

        void loadEvaluteLabelFail(String result);

        void notifySubmitStatus(boolean isSelectRadio);

        void loadAddEvaluteLabelSucess(List<MaintainEvaluteLabelResponBean> result);

        void createEvaluteSucess();

        void createEvaluteFail(Throwable e);

        void loadSaveQuestionSucess(boolean result);

        void loadSaveQuestionFail(String result);
    }
}
