package com.welreria.pickupcar.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.pickupcar.bean.bo.RefundDetailResponseBean;

/**
 * Declares the MVP pair for a refund detail screen. The presenter fetches it by order number, and
 * the view receives the whole response bean.
 */
public interface PickUpCarRefundDetailContract {
    interface View extends BaseView {
        void showRefundDetail(RefundDetailResponseBean responseBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getRefundDetail(String orderNumber);
    }
}
