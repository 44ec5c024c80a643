/*
 * Sets the activity's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call takes a presenter from it and assigns it through injectMPresenter. Whether
 * that presenter is new or shared depends on how the provider is scoped.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarRefundApplyContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarRefundApplyActivity_MembersInjector implements MembersInjector<PickUpCarRefundApplyActivity> {
  private final Provider<PickUpCarRefundApplyContract.Presenter> mPresenterProvider;

  public PickUpCarRefundApplyActivity_MembersInjector(
      Provider<PickUpCarRefundApplyContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarRefundApplyActivity> create(
      Provider<PickUpCarRefundApplyContract.Presenter> mPresenterProvider) {
    return new PickUpCarRefundApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarRefundApplyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so a caller that already holds a presenter can
   * assign it without a provider.
   */
  public static void injectMPresenter(
      PickUpCarRefundApplyActivity instance, PickUpCarRefundApplyContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
