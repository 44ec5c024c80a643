/*
 * Dagger factory for CouponOrderDetailPresenter. Each get() call constructs a new presenter from
 * the repository its provider supplies. The static create method wraps a provider, and
 * newCouponOrderDetailPresenter builds one from a repository passed directly.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponOrderDetailPresenter_Factory implements Factory<CouponOrderDetailPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponOrderDetailPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponOrderDetailPresenter get() {
    return new CouponOrderDetailPresenter(couponRepositoryProvider.get());
  }

  public static CouponOrderDetailPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponOrderDetailPresenter_Factory(couponRepositoryProvider);
  }

  /** Proxies {@link CouponOrderDetailPresenter#CouponOrderDetailPresenter(CouponRepository)}. */
  public static CouponOrderDetailPresenter newCouponOrderDetailPresenter(
      CouponRepository couponRepository) {
    return new CouponOrderDetailPresenter(couponRepository);
  }
}
