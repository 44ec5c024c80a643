/*
 * Sets MaintainDealerActivity's mPresenter from a Provider. create wraps the provider, and each
 * injectMembers call takes one presenter from get() and hands it to injectMPresenter for the
 * assignment.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainDealerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainDealerActivity_MembersInjector
    implements MembersInjector<MaintainDealerActivity> {
  private final Provider<MaintainDealerPresenter> mPresenterProvider;

  public MaintainDealerActivity_MembersInjector(
      Provider<MaintainDealerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainDealerActivity> create(
      Provider<MaintainDealerPresenter> mPresenterProvider) {
    return new MaintainDealerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainDealerActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * It is static and sits in the activity's package because mPresenter has package access, so a
   * caller can set a presenter it got elsewhere without a Provider.
   */
  public static void injectMPresenter(
      MaintainDealerActivity instance, MaintainDealerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
