/*
 * Supplies the coupon API client and the shared-preferences helper, both taken from the injected
 * DataManager. Because of @BusinessScope, each is built once per scoped component and then reused.
 */
package com.welreria.coupon.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.coupon.api.CouponApi;
import com.welreria.coupon.constant.CouponUrlConstant;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponBusinessModule {

    @Provides
    @BusinessScope
    CouponApi providerCouponApi(DataManager dataManager) {
        // The API client is created against CouponUrlConstant.COUPON_BASE_URL.
        return dataManager.createApi(CouponApi.class, CouponUrlConstant.COUPON_BASE_URL);
    }

    @Provides
    @BusinessScope
    SharePreferenceHelper providerSharePreferenceHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }
}
