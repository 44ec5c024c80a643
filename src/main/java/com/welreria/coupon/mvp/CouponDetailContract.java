/*
 * Declares the presenter and view for the detail of one owned coupon. It is looked up by coupon id
 * together with a code, and the result is passed to the view to render.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.MyCouponItemDetailViewData;

public interface CouponDetailContract {

    interface ICouponDetailPresenter extends BasePresenter<ICouponDetailView>{
        void getCouponDetailData(String couponId,String code);
    }

    interface ICouponDetailView extends BaseView {
        void showMyCouponDetailData(MyCouponItemDetailViewData couponDetailViewData);
    }

}
