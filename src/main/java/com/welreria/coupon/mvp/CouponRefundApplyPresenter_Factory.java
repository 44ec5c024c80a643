/*
 * Supplies CouponRefundApplyPresenter instances through Dagger's Factory interface. get() takes a
 * CouponRepository from the provider and hands it to the static newCouponRefundApplyPresenter,
 * which calls the @Inject constructor. create() wraps a provider in a new factory.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponRefundApplyPresenter_Factory implements Factory<CouponRefundApplyPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponRefundApplyPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponRefundApplyPresenter get() {
    // The provider is asked again on each call, and each call builds a new presenter.
    return newCouponRefundApplyPresenter(couponRepositoryProvider.get());
  }

  public static CouponRefundApplyPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponRefundApplyPresenter_Factory(couponRepositoryProvider);
  }

  public static CouponRefundApplyPresenter newCouponRefundApplyPresenter(
      CouponRepository couponRepository) {
    return new CouponRefundApplyPresenter(couponRepository);
  }
}
