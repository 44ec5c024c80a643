/*
 * Puts a refund-detail presenter into a CouponRefundDetailActivity. A Provider is held from
 * construction, and each injectMembers call pulls one presenter from it and writes it straight
 * into the activity's field through the static helper.
 */
package com.welreria.coupon.activity;

import com.welreria.coupon.mvp.CouponRefundDetailContarct;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponRefundDetailActivity_MembersInjector implements MembersInjector<CouponRefundDetailActivity> {
  private final Provider<CouponRefundDetailContarct.ICouponRefundDetailPresenter> mCouponRefundDetailPresenterProvider;

  public CouponRefundDetailActivity_MembersInjector(
      Provider<CouponRefundDetailContarct.ICouponRefundDetailPresenter> mCouponRefundDetailPresenterProvider) {
    this.mCouponRefundDetailPresenterProvider = mCouponRefundDetailPresenterProvider;
  }

  public static MembersInjector<CouponRefundDetailActivity> create(
      Provider<CouponRefundDetailContarct.ICouponRefundDetailPresenter> mCouponRefundDetailPresenterProvider) {
    return new CouponRefundDetailActivity_MembersInjector(mCouponRefundDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CouponRefundDetailActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    injectMCouponRefundDetailPresenter(instance, mCouponRefundDetailPresenterProvider.get());
  }

  public static void injectMCouponRefundDetailPresenter(CouponRefundDetailActivity instance,
      CouponRefundDetailContarct.ICouponRefundDetailPresenter mCouponRefundDetailPresenter) {
    // This is a direct field write, so the activity's field must stay non-private and keep this
    // name and type.
    instance.mCouponRefundDetailPresenter = mCouponRefundDetailPresenter;
  }
}
