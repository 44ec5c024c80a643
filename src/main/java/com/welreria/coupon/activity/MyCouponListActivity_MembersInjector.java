/*
 * Assigns the presenter into MyCouponListActivity. The Provider given to create or the constructor
 * is held, and each injectMembers call takes a value from it with get and writes it into the
 * activity's non-private mCouponTypePresenter field.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponTypeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponListActivity_MembersInjector implements MembersInjector<MyCouponListActivity> {
  private final Provider<CouponTypeContract.ICouponTypePresenter> mCouponTypePresenterProvider;

  public MyCouponListActivity_MembersInjector(
      Provider<CouponTypeContract.ICouponTypePresenter> mCouponTypePresenterProvider) {
    this.mCouponTypePresenterProvider = mCouponTypePresenterProvider;
  }

  public static MembersInjector<MyCouponListActivity> create(
      Provider<CouponTypeContract.ICouponTypePresenter> mCouponTypePresenterProvider) {
    return new MyCouponListActivity_MembersInjector(mCouponTypePresenterProvider);
  }

  @Override
  public void injectMembers(MyCouponListActivity instance) {
    injectMCouponTypePresenter(instance, mCouponTypePresenterProvider.get());
  }

  /**
   * Being static, it can be called without an injector instance; it writes the field directly,
   * which the field's package-level access allows.
   */
  public static void injectMCouponTypePresenter(MyCouponListActivity instance,
      CouponTypeContract.ICouponTypePresenter mCouponTypePresenter) {
    instance.mCouponTypePresenter = mCouponTypePresenter;
  }
}
