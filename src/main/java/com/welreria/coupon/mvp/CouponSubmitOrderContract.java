/*
 * Pairs the coupon order screen's view and presenter. The presenter loads a coupon center item by
 * id and creates an order for it. The view gets the item through showCouponSubmitOrderData and the
 * created order through submitOrderResult.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.bo.CouponCreateOrderResponseBean;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;

public interface CouponSubmitOrderContract {
    interface ICouponSubmitOrderView extends BaseView {
        void showCouponSubmitOrderData(CouponCenterDetailViewData dataBean);

        void submitOrderResult(CouponCreateOrderResponseBean.DataBean dataBean);

    }

    interface ICouponSubmitOrderPresenter extends BasePresenter<ICouponSubmitOrderView> {
        void getCouponSubmitOrderData(String couponCenterId);

        void couponCreateOrder(String couponCenterId, String couponCode,String driverPhone,String operateOrigin);

    }
}
