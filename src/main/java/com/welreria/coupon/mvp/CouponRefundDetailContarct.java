/*
 * Pairs the refund detail screen's view and presenter: the presenter loads detail data for a
 * refund number and hands the result to showCouponRefundDetailData.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.CouponRefundDetailViewData;

public interface CouponRefundDetailContarct {
    interface ICouponRefundDetailView extends BaseView {
        void showCouponRefundDetailData(CouponRefundDetailViewData data);
    }

    interface ICouponRefundDetailPresenter extends BasePresenter<ICouponRefundDetailView> {

        void getCouponRefundDetailData(String refundNo);
    }
}
