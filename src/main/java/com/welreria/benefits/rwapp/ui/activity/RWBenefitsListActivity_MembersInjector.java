/*
 * Dagger members injector that sets the list activity's @Inject presenter field. It keeps a
 * Provider. Each injectMembers call takes a presenter from that Provider and passes it to
 * injectMPresenter, which assigns the package-private field directly.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsListActivity_MembersInjector implements MembersInjector<RWBenefitsListActivity> {
  private final Provider<RWBenefitsListPresenter> mPresenterProvider;

  public RWBenefitsListActivity_MembersInjector(
      Provider<RWBenefitsListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<RWBenefitsListActivity> create(
      Provider<RWBenefitsListPresenter> mPresenterProvider) {
    return new RWBenefitsListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsListActivity instance) {
    // The Provider's scope decides whether repeated calls share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RWBenefitsListActivity instance,
      RWBenefitsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
