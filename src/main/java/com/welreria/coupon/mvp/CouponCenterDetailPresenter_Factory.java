/*
 * Dagger factory for CouponCenterDetailPresenter. Each get() call pulls a CouponRepository from
 * the provider and builds a new presenter, so instances are never shared. The static create method
 * wraps a provider, and newCouponCenterDetailPresenter builds a presenter directly from a
 * repository you already have.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCenterDetailPresenter_Factory implements Factory<CouponCenterDetailPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponCenterDetailPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponCenterDetailPresenter get() {
    return new CouponCenterDetailPresenter(couponRepositoryProvider.get());
  }

  public static CouponCenterDetailPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponCenterDetailPresenter_Factory(couponRepositoryProvider);
  }

  /** Proxies {@link CouponCenterDetailPresenter#CouponCenterDetailPresenter(CouponRepository)}. */
  public static CouponCenterDetailPresenter newCouponCenterDetailPresenter(
      CouponRepository couponRepository) {
    return new CouponCenterDetailPresenter(couponRepository);
  }
}
