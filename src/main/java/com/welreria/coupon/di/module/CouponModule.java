/*
 * Declares which concrete presenter satisfies each coupon screen's presenter interface. Every
 * abstract method is a @Binds alias: asking for the contract's interface yields the implementation
 * named by the parameter, provided however that class is provided, with no extra object or logic
 * in between. The module is abstract because @Binds methods have no bodies.
 */
package com.welreria.coupon.di.module;

import com.welreria.coupon.mvp.CouponCenterContract;
import com.welreria.coupon.mvp.CouponCenterDetailContract;
import com.welreria.coupon.mvp.CouponCenterDetailPresenter;
import com.welreria.coupon.mvp.CouponCenterPresenter;
import com.welreria.coupon.mvp.CouponDetailContract;
import com.welreria.coupon.mvp.CouponDetailPresenter;
import com.welreria.coupon.mvp.CouponListContract;
import com.welreria.coupon.mvp.CouponListPresenter;
import com.welreria.coupon.mvp.CouponOrderDetailContract;
import com.welreria.coupon.mvp.CouponOrderDetailPresenter;
import com.welreria.coupon.mvp.CouponRefundApplyContract;
import com.welreria.coupon.mvp.CouponRefundApplyPresenter;
import com.welreria.coupon.mvp.CouponRefundDetailContarct;
import com.welreria.coupon.mvp.CouponRefundDetailPresenter;
import com.welreria.coupon.mvp.CouponSubmitOrderContract;
import com.welreria.coupon.mvp.CouponSubmitOrderPresenter;
import com.welreria.coupon.mvp.CouponTypeContract;
import com.welreria.coupon.mvp.CouponTypePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CouponModule {

    /**
     * The return type is the key being bound and the parameter type is the implementation.
     * Parameter names play no part, so a name that differs from its type has no effect on the
     * binding.
     */
    @Binds
    abstract CouponTypeContract.ICouponTypePresenter providerCouponTypePresenter(CouponTypePresenter couponTypePresenter);

    @Binds
    abstract CouponListContract.ICouponListPresenter providerCouponListPresenter(CouponListPresenter couponTypePresenter);

    @Binds
    abstract CouponCenterContract.ICouponCenterPresenter providerCouponCenterPresenter(CouponCenterPresenter couponCenterPresenter);

    @Binds
    abstract CouponDetailContract.ICouponDetailPresenter providerCouponDetailPresenter(CouponDetailPresenter couponListPresenter);

    @Binds
    abstract CouponCenterDetailContract.ICouponCenterDetailPresenter providerCouponCenterDetailPresenter(CouponCenterDetailPresenter couponCenterDetailPresenter);

    @Binds
    abstract CouponSubmitOrderContract.ICouponSubmitOrderPresenter providerCouponSubmitOrderPresenter(CouponSubmitOrderPresenter couponSubmitOrderPresenter);

    /**
     * Any implementation bound here must implement the returned interface, or the binding is
     * rejected.
     */
    @Binds
    abstract CouponOrderDetailContract.ICouponOrderDetailPresenter providerCouponOrderDetailPresenter(CouponOrderDetailPresenter couponSubmitOrderPresenter);

    @Binds
    abstract CouponRefundApplyContract.ICouponRefundApplyPresenter providerCouponRefundApplyPresenter(CouponRefundApplyPresenter couponRefundApplyPresenter);

    /**
     * The interface is reached through CouponRefundDetailContarct, spelled as declared. Renaming
     * that type means changing both the import and this return type.
     */
    @Binds
    abstract CouponRefundDetailContarct.ICouponRefundDetailPresenter providerCouponRefundDetailPresenter(CouponRefundDetailPresenter presenter);
}
