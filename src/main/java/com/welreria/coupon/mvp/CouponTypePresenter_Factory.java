/*
 * Supplies CouponTypePresenter instances through Dagger's Factory interface. get() takes a
 * CouponRepository from the provider and passes it to the static newCouponTypePresenter, which
 * calls the @Inject constructor. create() wraps a provider in a new factory.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponTypePresenter_Factory implements Factory<CouponTypePresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponTypePresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponTypePresenter get() {
    // The provider is asked again on each call, so every get() returns a new presenter.
    return newCouponTypePresenter(couponRepositoryProvider.get());
  }

  public static CouponTypePresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponTypePresenter_Factory(couponRepositoryProvider);
  }

  public static CouponTypePresenter newCouponTypePresenter(CouponRepository couponRepository) {
    return new CouponTypePresenter(couponRepository);
  }
}
