/*
 * Dagger members injector for PickUpCarCheckCommentActivity: create wraps a presenter provider,
 * and each injectMembers call asks that provider for a presenter and writes it into the activity's
 * package-private mPresenter field through injectMPresenter.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarCheckCommentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarCheckCommentActivity_MembersInjector implements MembersInjector<PickUpCarCheckCommentActivity> {
  private final Provider<PickUpCarCheckCommentContract.Presenter> mPresenterProvider;

  public PickUpCarCheckCommentActivity_MembersInjector(
      Provider<PickUpCarCheckCommentContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarCheckCommentActivity> create(
      Provider<PickUpCarCheckCommentContract.Presenter> mPresenterProvider) {
    return new PickUpCarCheckCommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarCheckCommentActivity instance) {
    // Whether this yields a new presenter or a shared one depends on the provider's binding, not
    // on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarCheckCommentActivity instance,
      PickUpCarCheckCommentContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
