/*
 * Page-scoped injector for the coupon screens. Because it depends on CouponBusinessComponent, it
 * can supply only CouponModule's bindings and what that component exposes. Each inject method
 * fills the injectable members of the screen passed in, and a screen not listed here cannot be
 * injected through this component. An instance of the business component must exist before this
 * one is built, and CouponModule is installed in both.
 */
package com.welreria.coupon.di.component;

import com.rm.lib.basemodule.di.scope.PageScope;
import com.welreria.coupon.activity.CouponCenterActivity;
import com.welreria.coupon.activity.CouponCenterDetailActivity;
import com.welreria.coupon.activity.CouponOrderDetailActivity;
import com.welreria.coupon.activity.CouponRefundApplyActivity;
import com.welreria.coupon.activity.CouponRefundDetailActivity;
import com.welreria.coupon.activity.CouponSubmitOrderActivity;
import com.welreria.coupon.activity.MyCouponDetailActivity;
import com.welreria.coupon.activity.MyCouponListActivity;
import com.welreria.coupon.di.module.CouponModule;
import com.welreria.coupon.fragment.CouponListFragment;

import dagger.Component;

@PageScope
@Component(dependencies = CouponBusinessComponent.class, modules = {
        CouponModule.class

})
public interface CouponPageComponent {

    void inject(MyCouponListActivity myCouponListActivity);

    void inject(MyCouponDetailActivity myCouponDetailActivity);

    void inject(CouponListFragment couponListFragment);

    void inject(CouponCenterActivity couponCenterActivity);

    void inject(CouponCenterDetailActivity couponCenterDetailActivity);

    void inject(CouponOrderDetailActivity couponOrderDetailActivity);

    void inject(CouponRefundDetailActivity couponRefundDetailActivity);

    void inject(CouponRefundApplyActivity couponRefundApplyActivity);

    void inject(CouponSubmitOrderActivity couponSubmitOrderActivity);
}
