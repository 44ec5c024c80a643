/*
 * Dagger members injector that fills the activity's presenter field from a provider when the
 * activity is injected.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainRecordEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainRecordEditActivity_MembersInjector implements MembersInjector<MaintainRecordEditActivity> {
  private final Provider<MaintainRecordEditPresenter> mPresenterProvider;

  public MaintainRecordEditActivity_MembersInjector(
      Provider<MaintainRecordEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainRecordEditActivity> create(
      Provider<MaintainRecordEditPresenter> mPresenterProvider) {
    return new MaintainRecordEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainRecordEditActivity instance) {
    // Each injection takes a value from the provider with get(); whether it is new or shared
    // depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because mPresenter is package-private and this class
   * sits in the same package.
   */
  public static void injectMPresenter(MaintainRecordEditActivity instance,
      MaintainRecordEditPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
