/*
 * Declares the presenter and view for applying for a coupon refund, given an order id and a
 * reason. The view adds no methods beyond BaseView.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface CouponRefundApplyContract {
    interface ICouponRefundApplyPresenter extends BasePresenter<ICouponRefundApplyView>{
        /**
         * @param orderId 订单id
         * @param reason 退货原因
         */
        void goToApplyCouponRefund(String orderId,String reason);
    }
    interface ICouponRefundApplyView extends BaseView{
    }
}
