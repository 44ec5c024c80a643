/*
 * Supplies CouponRefundDetailPresenter instances through Dagger's Factory interface. get() takes a
 * CouponRepository from the provider and passes it to the static newCouponRefundDetailPresenter,
 * which calls the @Inject constructor. create() wraps a provider in a new factory.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponRefundDetailPresenter_Factory implements Factory<CouponRefundDetailPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponRefundDetailPresenter_Factory(
      Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponRefundDetailPresenter get() {
    // The provider is asked again on each call, and each call returns a new presenter rather than
    // a cached one.
    return newCouponRefundDetailPresenter(couponRepositoryProvider.get());
  }

  public static CouponRefundDetailPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponRefundDetailPresenter_Factory(couponRepositoryProvider);
  }

  public static CouponRefundDetailPresenter newCouponRefundDetailPresenter(
      CouponRepository couponRepository) {
    return new CouponRefundDetailPresenter(couponRepository);
  }
}
