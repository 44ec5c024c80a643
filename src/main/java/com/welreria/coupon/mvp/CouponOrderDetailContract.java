/*
 * Declares the presenter and view for a coupon order's detail screen. The presenter loads the
 * order by id and can cancel it by order number with a reason. The view only receives the loaded
 * detail data.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.CouponOrderDetailViewData;

public interface CouponOrderDetailContract {
    interface ICouponOrderDetailPresenter extends BasePresenter<ICouponOrderDetailView>{
        /**
         * @param orderId id
         */
        void getCouponOrderDetail(String orderId);

        /**
         * 取消订单
         * @param orderNo 订单号
         */
        void cancelCouponOrder(String orderNo, String cancelReason);

    }
    interface ICouponOrderDetailView extends BaseView{
        /**
         * Receives the order detail after a successful load. The cancel outcome is not reported
         * through this view.
         */
        void showCouponCenterDetailViewData(CouponOrderDetailViewData couponOrderDetailViewData);
    }
}
