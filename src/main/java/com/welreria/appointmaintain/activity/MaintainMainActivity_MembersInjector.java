/*
 * Assigns MaintainMainActivity's presenter field: injectMembers takes a value from the provider
 * and passes it to injectMPresenter, which writes the field directly.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainMainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainMainActivity_MembersInjector implements MembersInjector<MaintainMainActivity> {
  private final Provider<MaintainMainPresenter> mPresenterProvider;

  public MaintainMainActivity_MembersInjector(Provider<MaintainMainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainMainActivity> create(
      Provider<MaintainMainPresenter> mPresenterProvider) {
    return new MaintainMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainMainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter already in hand can be assigned; direct field access works because this
   * class shares the activity's package.
   */
  public static void injectMPresenter(MaintainMainActivity instance,
      MaintainMainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
