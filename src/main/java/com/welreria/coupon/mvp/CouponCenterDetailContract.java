/*
 * Declares the presenter and view for one coupon center entry. The presenter loads the entry by id
 * and can claim it for free. The view renders the result and controls its own loading indicator.
 */
package com.welreria.coupon.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;

/**
 * 优惠 券 详 情
 */
public interface CouponCenterDetailContract {
    interface ICouponCenterDetailPresenter extends BasePresenter<ICouponCenterDetailView>{
        void getCouponCenterDetailData(String couponId);
        void goTofreeGetCoupon(String couponId);
    }

    interface ICouponCenterDetailView extends BaseView{
        void showCouponCenterDetailData(CouponCenterDetailViewData couponCenterDetailViewData);

        /**
         * Called by the presenter once a detail request ends, whether it succeeded or failed.
         */
        void hideLoading();
    }
}
