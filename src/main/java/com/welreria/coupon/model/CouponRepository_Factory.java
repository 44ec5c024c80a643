/*
 * Supplies CouponRepository instances for Dagger. get() asks the CouponApi provider for an API
 * object and wraps it in a new repository on every call, with nothing cached here. The static
 * helpers build either this factory or a repository directly.
 */
package com.welreria.coupon.model;

import com.welreria.coupon.api.CouponApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CouponRepository_Factory implements Factory<CouponRepository> {

    private final Provider<CouponApi> couponApiProvider;

    @SuppressWarnings("WeakerAccess")
    public CouponRepository_Factory(Provider<CouponApi> couponApiProvider) {
        this.couponApiProvider = couponApiProvider;
    }

    @Override
    public CouponRepository get() {
        return new CouponRepository(couponApiProvider.get());
    }

    @SuppressWarnings("WeakerAccess")
    public static CouponRepository_Factory create(Provider<CouponApi> couponApiProvider) {
        return new CouponRepository_Factory(couponApiProvider);
    }

    public static CouponRepository newCouponRepository(CouponApi couponApi) {
        return new CouponRepository(couponApi);
    }
}
