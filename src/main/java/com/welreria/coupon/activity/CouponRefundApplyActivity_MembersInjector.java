/*
 * Dagger members injector for CouponRefundApplyActivity. It keeps a presenter provider, and on
 * each injectMembers call it takes one presenter from that provider and assigns it to the
 * activity's package-visible field. The static create method builds the injector, and the static
 * inject method lets a component set the field with an instance it already holds.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponRefundApplyContract.ICouponRefundApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponRefundApplyActivity_MembersInjector implements MembersInjector<CouponRefundApplyActivity> {
  private final Provider<ICouponRefundApplyPresenter> mCouponRefundApplyPresenterProvider;

  public CouponRefundApplyActivity_MembersInjector(
      Provider<ICouponRefundApplyPresenter> mCouponRefundApplyPresenterProvider) {
    this.mCouponRefundApplyPresenterProvider = mCouponRefundApplyPresenterProvider;
  }

  public static MembersInjector<CouponRefundApplyActivity> create(
      Provider<ICouponRefundApplyPresenter> mCouponRefundApplyPresenterProvider) {
    return new CouponRefundApplyActivity_MembersInjector(mCouponRefundApplyPresenterProvider);
  }

  @Override
  public void injectMembers(CouponRefundApplyActivity instance) {
    // Calls get once per activity injected, so whether activities share a presenter depends on the
    // provider's scope.
    injectMCouponRefundApplyPresenter(instance, mCouponRefundApplyPresenterProvider.get());
  }

  public static void injectMCouponRefundApplyPresenter(CouponRefundApplyActivity instance,
      ICouponRefundApplyPresenter mCouponRefundApplyPresenter) {
    instance.mCouponRefundApplyPresenter = mCouponRefundApplyPresenter;
  }
}
