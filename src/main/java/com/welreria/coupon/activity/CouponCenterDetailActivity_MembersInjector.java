/*
 * Supplies the activity's presenter field from a Provider. create wraps the provider, and
 * injectMembers fetches one instance per call and assigns it through the static helper.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponCenterDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterDetailActivity_MembersInjector implements
    MembersInjector<CouponCenterDetailActivity> {
  private final Provider<CouponCenterDetailContract.ICouponCenterDetailPresenter> mCouponCenterDetailPresenterProvider;

  public CouponCenterDetailActivity_MembersInjector(
      Provider<CouponCenterDetailContract.ICouponCenterDetailPresenter> mCouponCenterDetailPresenterProvider) {
    this.mCouponCenterDetailPresenterProvider = mCouponCenterDetailPresenterProvider;
  }

  public static MembersInjector<CouponCenterDetailActivity> create(
      Provider<CouponCenterDetailContract.ICouponCenterDetailPresenter> mCouponCenterDetailPresenterProvider) {
    return new CouponCenterDetailActivity_MembersInjector(mCouponCenterDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CouponCenterDetailActivity instance) {
    injectMCouponCenterDetailPresenter(instance, mCouponCenterDetailPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it can be called without an injector instance
   * and needs the field to stay non-private.
   */
  public static void injectMCouponCenterDetailPresenter(CouponCenterDetailActivity instance,
      CouponCenterDetailContract.ICouponCenterDetailPresenter mCouponCenterDetailPresenter) {
    instance.mCouponCenterDetailPresenter = mCouponCenterDetailPresenter;
  }
}
