/*
 * Dagger members injector that sets the free card activity's @Inject presenter field. It holds a
 * Provider. Each injectMembers call asks that Provider for a presenter and hands it to
 * injectMPresenter, which assigns the package-private field directly.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsFreeCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsFreeCardActivity_MembersInjector implements MembersInjector<RWBenefitsFreeCardActivity> {
  private final Provider<RWBenefitsFreeCardPresenter> mPresenterProvider;

  public RWBenefitsFreeCardActivity_MembersInjector(
      Provider<RWBenefitsFreeCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The static factory and the constructor are equivalent; the factory only returns the interface
   * type.
   */
  public static MembersInjector<RWBenefitsFreeCardActivity> create(
      Provider<RWBenefitsFreeCardPresenter> mPresenterProvider) {
    return new RWBenefitsFreeCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsFreeCardActivity instance) {
    // Whether this yields a new or shared presenter depends on the scope of the Provider passed
    // in.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RWBenefitsFreeCardActivity instance,
      RWBenefitsFreeCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
