/*
 * Business-scoped component that depends on AppComponent and draws on the two listed modules. It
 * exposes SharePreferenceHelper and CouponRepository so that components depending on it, such as
 * CouponPageComponent, can inject them.
 */
package com.welreria.coupon.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.di.component.BaseComponent;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.coupon.di.module.CouponBusinessModule;
import com.welreria.coupon.di.module.CouponModule;
import com.welreria.coupon.model.CouponRepository;

import dagger.Component;

/**
 * @desc 业务级Component
 */
@BusinessScope
@Component(dependencies = AppComponent.class, modules = {
        CouponModule.class,
        CouponBusinessModule.class

})
public interface CouponBusinessComponent extends BaseComponent {

    SharePreferenceHelper getSharePreferenceHelper();

    CouponRepository getCouponRepository();

}
