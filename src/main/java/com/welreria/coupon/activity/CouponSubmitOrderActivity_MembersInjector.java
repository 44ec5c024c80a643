/*
 * Puts a submit-order presenter into a CouponSubmitOrderActivity. A Provider is kept from
 * construction, and each injectMembers call takes one presenter from it and stores it in the
 * activity's field through the static helper.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponSubmitOrderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponSubmitOrderActivity_MembersInjector implements MembersInjector<CouponSubmitOrderActivity> {
  private final Provider<CouponSubmitOrderContract.ICouponSubmitOrderPresenter> mCouponSubmitOrderPresenterProvider;

  public CouponSubmitOrderActivity_MembersInjector(
      Provider<CouponSubmitOrderContract.ICouponSubmitOrderPresenter> mCouponSubmitOrderPresenterProvider) {
    this.mCouponSubmitOrderPresenterProvider = mCouponSubmitOrderPresenterProvider;
  }

  public static MembersInjector<CouponSubmitOrderActivity> create(
      Provider<CouponSubmitOrderContract.ICouponSubmitOrderPresenter> mCouponSubmitOrderPresenterProvider) {
    return new CouponSubmitOrderActivity_MembersInjector(mCouponSubmitOrderPresenterProvider);
  }

  @Override
  public void injectMembers(CouponSubmitOrderActivity instance) {
    // get() runs once per injection, so whether presenters are shared depends on the provider's
    // scoping.
    injectMCouponSubmitOrderPresenter(instance, mCouponSubmitOrderPresenterProvider.get());
  }

  public static void injectMCouponSubmitOrderPresenter(CouponSubmitOrderActivity instance,
      CouponSubmitOrderContract.ICouponSubmitOrderPresenter mCouponSubmitOrderPresenter) {
    // This is a direct field write, so mCouponSubmitOrderPresenter must stay non-private and keep
    // this name and type.
    instance.mCouponSubmitOrderPresenter = mCouponSubmitOrderPresenter;
  }
}
