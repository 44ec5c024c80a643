/*
 * Puts a BenefitsFreeCardPresenter into BenefitsFreeCardActivity.mPresenter, taking it from the
 * Provider given at construction. injectMembers calls provider.get() once per activity.
 */
package com.welreria.benefits.rapp.ui.activity;

import com.welreria.benefits.rapp.mvp.presenter.BenefitsFreeCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitsFreeCardActivity_MembersInjector implements MembersInjector<BenefitsFreeCardActivity> {
  /**
   * The binding's scope decides whether each get() returns a new presenter or a shared one.
   */
  private final Provider<BenefitsFreeCardPresenter> mPresenterProvider;

  public BenefitsFreeCardActivity_MembersInjector(Provider<BenefitsFreeCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitsFreeCardActivity> create(
      Provider<BenefitsFreeCardPresenter> mPresenterProvider) {
    return new BenefitsFreeCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitsFreeCardActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BenefitsFreeCardActivity instance,
      BenefitsFreeCardPresenter mPresenter) {
    // Writes the package-visible field directly, which is why mPresenter is not private.
    instance.mPresenter = mPresenter;
  }
}
