/*
 * Supplies CouponSubmitOrderPresenter instances through Dagger's Factory interface. get() takes a
 * CouponRepository from the provider and hands it to the static newCouponSubmitOrderPresenter,
 * which calls the @Inject constructor. create() wraps a provider in a new factory.
 */
package com.welreria.coupon.mvp;

import com.welreria.coupon.model.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponSubmitOrderPresenter_Factory implements Factory<CouponSubmitOrderPresenter> {
  private final Provider<CouponRepository> couponRepositoryProvider;

  public CouponSubmitOrderPresenter_Factory(Provider<CouponRepository> couponRepositoryProvider) {
    this.couponRepositoryProvider = couponRepositoryProvider;
  }

  @Override
  public CouponSubmitOrderPresenter get() {
    // The provider is asked again on each call, and each call builds a new presenter.
    return newCouponSubmitOrderPresenter(couponRepositoryProvider.get());
  }

  public static CouponSubmitOrderPresenter_Factory create(
      Provider<CouponRepository> couponRepositoryProvider) {
    return new CouponSubmitOrderPresenter_Factory(couponRepositoryProvider);
  }

  public static CouponSubmitOrderPresenter newCouponSubmitOrderPresenter(
      CouponRepository couponRepository) {
    return new CouponSubmitOrderPresenter(couponRepository);
  }
}
