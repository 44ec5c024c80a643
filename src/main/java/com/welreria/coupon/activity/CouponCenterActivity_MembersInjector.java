/*
 * Injects the presenter field of CouponCenterActivity for Dagger. The provider given at
 * construction is asked for a presenter each time injectMembers runs, and the static helper writes
 * that presenter straight into the package-visible field. Whether each call gets a new presenter
 * or a shared one depends on the provider's binding.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterActivity_MembersInjector implements MembersInjector<CouponCenterActivity> {
  private final Provider<CouponCenterContract.ICouponCenterPresenter> mCouponCenterPresenterProvider;

  public CouponCenterActivity_MembersInjector(
      Provider<CouponCenterContract.ICouponCenterPresenter> mCouponCenterPresenterProvider) {
    this.mCouponCenterPresenterProvider = mCouponCenterPresenterProvider;
  }

  public static MembersInjector<CouponCenterActivity> create(
      Provider<CouponCenterContract.ICouponCenterPresenter> mCouponCenterPresenterProvider) {
    return new CouponCenterActivity_MembersInjector(mCouponCenterPresenterProvider);
  }

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    injectMCouponCenterPresenter(instance, mCouponCenterPresenterProvider.get());
  }

  /**
   * Static, so component code can assign the field without an injector instance; it overwrites any
   * value already set.
   */
  public static void injectMCouponCenterPresenter(CouponCenterActivity instance,
      CouponCenterContract.ICouponCenterPresenter mCouponCenterPresenter) {
    instance.mCouponCenterPresenter = mCouponCenterPresenter;
  }
}
