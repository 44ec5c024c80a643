/*
 * Sets the presenter field of CouponOrderDetailActivity from a Provider: create wraps the
 * provider, and injectMembers takes a presenter from it and hands it to the static setter. The
 * setter assigns the package-private field directly, which works because both classes share a
 * package.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponOrderDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponOrderDetailActivity_MembersInjector implements MembersInjector<CouponOrderDetailActivity> {
  private final Provider<CouponOrderDetailContract.ICouponOrderDetailPresenter> mCouponOrderDetailPresenterProvider;

  public CouponOrderDetailActivity_MembersInjector(
      Provider<CouponOrderDetailContract.ICouponOrderDetailPresenter> mCouponOrderDetailPresenterProvider) {
    this.mCouponOrderDetailPresenterProvider = mCouponOrderDetailPresenterProvider;
  }

  public static MembersInjector<CouponOrderDetailActivity> create(
      Provider<CouponOrderDetailContract.ICouponOrderDetailPresenter> mCouponOrderDetailPresenterProvider) {
    return new CouponOrderDetailActivity_MembersInjector(mCouponOrderDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CouponOrderDetailActivity instance) {
    // A value is taken from the provider on each call, so whether two injections share a presenter
    // depends on that provider's scope.
    injectMCouponOrderDetailPresenter(instance, mCouponOrderDetailPresenterProvider.get());
  }

  public static void injectMCouponOrderDetailPresenter(CouponOrderDetailActivity instance,
      CouponOrderDetailContract.ICouponOrderDetailPresenter mCouponOrderDetailPresenter) {
    instance.mCouponOrderDetailPresenter = mCouponOrderDetailPresenter;
  }
}
