/*
 * Sets the presenter field of ServiceShopDetailActivity from a Provider, calling the Provider's
 * get once for each injectMembers call.
 */
package com.welreria.serviceshop.activity;

import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider for the single member it injects, the presenter.
 */
public final class ServiceShopDetailActivity_MembersInjector implements MembersInjector<ServiceShopDetailActivity> {
  private final Provider<ServiceShopDetailContract.Presenter> mPresenterProvider;

  public ServiceShopDetailActivity_MembersInjector(
      Provider<ServiceShopDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceShopDetailActivity> create(
      Provider<ServiceShopDetailContract.Presenter> mPresenterProvider) {
    return new ServiceShopDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceShopDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns mPresenter directly, so the field must be reachable from this package.
   */
  public static void injectMPresenter(ServiceShopDetailActivity instance,
      ServiceShopDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
