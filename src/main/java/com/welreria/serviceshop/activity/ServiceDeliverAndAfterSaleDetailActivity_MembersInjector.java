/*
 * Sets the presenter field of the delivery and after-sale detail activity from a Provider, calling
 * the Provider's get once for each injectMembers call.
 */
package com.welreria.serviceshop.activity;

import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider for the single injected member, the activity's presenter.
 */
public final class ServiceDeliverAndAfterSaleDetailActivity_MembersInjector implements MembersInjector<ServiceDeliverAndAfterSaleDetailActivity> {
  private final Provider<ServiceShopDetailContract.Presenter> mPresenterProvider;

  public ServiceDeliverAndAfterSaleDetailActivity_MembersInjector(
      Provider<ServiceShopDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceDeliverAndAfterSaleDetailActivity> create(
      Provider<ServiceShopDetailContract.Presenter> mPresenterProvider) {
    return new ServiceDeliverAndAfterSaleDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceDeliverAndAfterSaleDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because mPresenter is package-private in the same
   * package; setUpView reads it right after injection.
   */
  public static void injectMPresenter(ServiceDeliverAndAfterSaleDetailActivity instance,
      ServiceShopDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
