/*
 * Declares the MVP pair for applying for a refund. The presenter loads the refund reasons and
 * submits a refund with an order number, a reason code and reason text. The view receives each
 * response bean as it arrives.
 */
package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;

public interface PickUpCarRefundApplyContract {

    interface View extends BaseView {

        void showRefundReasonList(GetCancelReasonListResponseBean responseBean);

        void showRefundOrder(CancelOrderResponseBean responseBean);

    }

    interface Presenter extends BasePresenter<View> {

        void getRefundReasonList();

        void refundOrder(String orderNumber, String refundCode, String refundReason);
    }

}
