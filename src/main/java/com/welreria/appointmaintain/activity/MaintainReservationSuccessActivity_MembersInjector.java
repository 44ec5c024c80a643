/*
 * Injects the presenter into the success activity. injectMembers takes one instance from the
 * provider on each call and assigns it to mPresenter. That field is package-private, so this class
 * must sit in the same package as the activity.
 */
package com.welreria.appointmaintain.activity;

import com.welreria.appointmaintain.mvp.presenter.MaintainDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaintainReservationSuccessActivity_MembersInjector implements MembersInjector<MaintainReservationSuccessActivity> {
  private final Provider<MaintainDetailPresenter> mPresenterProvider;

  public MaintainReservationSuccessActivity_MembersInjector(
      Provider<MaintainDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MaintainReservationSuccessActivity> create(
      Provider<MaintainDetailPresenter> mPresenterProvider) {
    return new MaintainReservationSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MaintainReservationSuccessActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static entry for when a presenter instance is already at hand; it does only the field
   * assignment.
   */
  public static void injectMPresenter(MaintainReservationSuccessActivity instance,
      MaintainDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
