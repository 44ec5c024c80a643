/*
 * Dagger factory for CouponCenterPresenter. Each get() call builds a new presenter around the
 * repository its provider supplies at that moment. The static create method wraps a provider, and
 * newCouponCenterPresenter constructs a presenter from a repository passed in directly.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCenterPresenter_Factory implements Factory<CouponCenterPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponCenterPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponCenterPresenter get() {
    return new CouponCenterPresenter(couponRepositoryProvider.get());
  }

  public static CouponCenterPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponCenterPresenter_Factory(couponRepositoryProvider);
  }

  /** Proxies {@link CouponCenterPresenter#CouponCenterPresenter(CouponRepository)}. */
  public static CouponCenterPresenter newCouponCenterPresenter(CouponRepository couponRepository) {
    return new CouponCenterPresenter(couponRepository);
  }
}
