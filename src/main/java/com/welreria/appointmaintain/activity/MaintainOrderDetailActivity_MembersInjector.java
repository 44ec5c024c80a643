/*
 * Dagger members injector that sets MaintainOrderDetailActivity's presenter field. create wraps a
 * provider, and each injectMembers call takes a fresh presenter from it and assigns it through
 * injectMPresenter. That method writes the field directly, so mPresenter must stay non-private and
 * keep its name.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainOrderDetailActivity_MembersInjector implements MembersInjector<MaintainOrderDetailActivity> {
  private final Provider<MaintainDetailPresenter> mPresenterProvider;

  public MaintainOrderDetailActivity_MembersInjector(
      Provider<MaintainDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainOrderDetailActivity> create(
      Provider<MaintainDetailPresenter> mPresenterProvider) {
    return new MaintainOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainOrderDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MaintainOrderDetailActivity instance,
      MaintainDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
