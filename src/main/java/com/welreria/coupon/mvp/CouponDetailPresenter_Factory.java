/*
 * Dagger factory for CouponDetailPresenter. Each get() call constructs a new presenter from the
 * repository its provider returns. The static create method wraps a provider, and
 * newCouponDetailPresenter builds one from a repository supplied directly.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailPresenter_Factory implements Factory<CouponDetailPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponDetailPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponDetailPresenter get() {
    return new CouponDetailPresenter(couponRepositoryProvider.get());
  }

  public static CouponDetailPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponDetailPresenter_Factory(couponRepositoryProvider);
  }

  /** Proxies {@link CouponDetailPresenter#CouponDetailPresenter(CouponRepository)}. */
  public static CouponDetailPresenter newCouponDetailPresenter(
      CouponRepository couponRepository) {
    return new CouponDetailPresenter(couponRepository);
  }
}
