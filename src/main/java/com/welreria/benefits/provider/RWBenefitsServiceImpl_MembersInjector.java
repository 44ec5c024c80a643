/*
 * Dagger members injector that fills the presenter field of RWBenefitsServiceImpl. injectMembers
 * takes a presenter from the provider on each call, so whether instances are shared depends on the
 * provider's scope.
 */
package com.welreria.benefits.provider;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsServiceImpl_MembersInjector implements MembersInjector<RWBenefitsServiceImpl> {
  private final Provider<RWBenefitsMainPresenter> mPresenterProvider;

  public RWBenefitsServiceImpl_MembersInjector(Provider<RWBenefitsMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RWBenefitsServiceImpl> create(
      Provider<RWBenefitsMainPresenter> mPresenterProvider) {
    return new RWBenefitsServiceImpl_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsServiceImpl instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RWBenefitsServiceImpl instance,
      RWBenefitsMainPresenter mPresenter) {
    // Writes the field directly, which is possible only because mPresenter is package-private and
    // this class is in the same package.
    instance.mPresenter = mPresenter;
  }
}
