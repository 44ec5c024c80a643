/*
 * Keeps one lazily created provider per process that builds the coupon module's Dagger component
 * from the application's app component, which pages then use for injection. The component is built
 * on first request, and only when the running Application implements IBaseApplication. Otherwise
 * it stays null, and each later call tries to build it again.
 */
package com.welreria.coupon;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.base.IBaseApplication;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.coupon.di.component.CouponBusinessComponent;
import com.welreria.coupon.di.component.DaggerCouponBusinessComponent;

/**
 * <pre>
 * @desc  :业务模块提供者对象
 *
 */
public class CouponBusinessProvider {
    private static CouponBusinessProvider sSelf;
    private CouponBusinessComponent couponBusinessComponent;

    private CouponBusinessProvider() {

    }

    public static CouponBusinessProvider getInstance() {
        if (sSelf == null) {
            sSelf = new CouponBusinessProvider();
        }
        return sSelf;
    }

    /**
     * Calling init early builds the component before any page injects from it.
     */
    public void init() {
        getBusinessComponent();
    }

    public CouponBusinessComponent getBusinessComponent() {
        if (couponBusinessComponent == null) {
            Application app = Utils.getApp();
            if (app != null && app instanceof IBaseApplication) {
                IBaseApplication application = (IBaseApplication) app;
                couponBusinessComponent = DaggerCouponBusinessComponent.builder()
                        .appComponent(application.getAppComponent())
                        .build();
            }
        }
        return couponBusinessComponent;
    }

    /**
     * This reads the field directly, so init or getBusinessComponent must already have built the
     * component; if the field is still null, this throws NullPointerException.
     */
    public SharePreferenceHelper getSpHelper() {
        return couponBusinessComponent.getSharePreferenceHelper();
    }
}
