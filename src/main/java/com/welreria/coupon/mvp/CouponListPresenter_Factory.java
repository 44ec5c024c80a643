/*
 * Dagger factory for CouponListPresenter. Each get() call builds a new presenter from the
 * repository its provider returns. The static create method wraps a provider, and
 * newCouponListPresenter takes a repository directly.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponListPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponListPresenter get() {
    return new CouponListPresenter(couponRepositoryProvider.get());
  }

  public static CouponListPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponListPresenter_Factory(couponRepositoryProvider);
  }

  /** Proxies {@link CouponListPresenter#CouponListPresenter(CouponRepository)}. */
  public static CouponListPresenter newCouponListPresenter(CouponRepository couponRepository) {
    return new CouponListPresenter(couponRepository);
  }
}
