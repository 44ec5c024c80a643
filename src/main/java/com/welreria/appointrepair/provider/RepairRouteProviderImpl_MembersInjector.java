/*
 * Dagger members injector that sets RepairRouteProviderImpl's package-visible mPresenter field
 * from a provider. injectMembers draws a presenter from the provider each time it runs.
 */
package com.welreria.appointrepair.provider;

import com.welreria.appointrepair.mvp.presenter.RepairOrderDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairRouteProviderImpl_MembersInjector implements MembersInjector<RepairRouteProviderImpl> {
  private final Provider<RepairOrderDetailPresenter> mPresenterProvider;

  public RepairRouteProviderImpl_MembersInjector(
      Provider<RepairOrderDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairRouteProviderImpl> create(
      Provider<RepairOrderDetailPresenter> mPresenterProvider) {
    return new RepairRouteProviderImpl_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairRouteProviderImpl instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairRouteProviderImpl instance,
      RepairOrderDetailPresenter mPresenter) {
    // A direct field write; it works because the field is package-private and this class is in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}
