/*
 * Dagger members injector that sets the activity's presenter field. injectMembers asks the
 * provider for a presenter on each call and passes it to the static injectMPresenter, which
 * assigns the field directly. The field therefore cannot be private, and injection has to run
 * before the activity uses mPresenter.
 */
package com.welreria.benefits.rwapp.ui.activity;

import com.welreria.benefits.rwapp.mvp.presenter.RWBenefitsWebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RWBenefitsWebViewActivity_MembersInjector implements MembersInjector<RWBenefitsWebViewActivity> {
  private final Provider<RWBenefitsWebViewPresenter> mPresenterProvider;

  public RWBenefitsWebViewActivity_MembersInjector(
      Provider<RWBenefitsWebViewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RWBenefitsWebViewActivity> create(
      Provider<RWBenefitsWebViewPresenter> mPresenterProvider) {
    return new RWBenefitsWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RWBenefitsWebViewActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      RWBenefitsWebViewActivity instance, RWBenefitsWebViewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
