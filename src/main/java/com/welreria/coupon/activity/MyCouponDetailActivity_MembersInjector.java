/*
 * Dagger members injector for the activity. It holds a presenter provider, and injectMembers asks
 * that provider for an instance and writes it directly into the activity's package-visible
 * mCouponDetailPresenter field. The field therefore has to stay non-private and in this package.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponDetailActivity_MembersInjector implements MembersInjector<MyCouponDetailActivity> {
  private final Provider<CouponDetailContract.ICouponDetailPresenter> mCouponDetailPresenterProvider;

  public MyCouponDetailActivity_MembersInjector(
      Provider<CouponDetailContract.ICouponDetailPresenter> mCouponDetailPresenterProvider) {
    this.mCouponDetailPresenterProvider = mCouponDetailPresenterProvider;
  }

  public static MembersInjector<MyCouponDetailActivity> create(
      Provider<CouponDetailContract.ICouponDetailPresenter> mCouponDetailPresenterProvider) {
    return new MyCouponDetailActivity_MembersInjector(mCouponDetailPresenterProvider);
  }

  @Override
  public void injectMembers(MyCouponDetailActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on how the provider is
    // scoped.
    injectMCouponDetailPresenter(instance, mCouponDetailPresenterProvider.get());
  }

  public static void injectMCouponDetailPresenter(MyCouponDetailActivity instance,
      CouponDetailContract.ICouponDetailPresenter mCouponDetailPresenter) {
    instance.mCouponDetailPresenter = mCouponDetailPresenter;
  }
}
