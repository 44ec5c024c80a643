/*
 * Fills the comment screen's presenter field from a Provider. create wraps the provider, and
 * injectMembers fetches a presenter on each call and passes it to injectMPresenter.
 * injectMPresenter writes the package-private mPresenter field directly, so it must stay
 * non-private.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickUpCarCommentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarCommentActivity_MembersInjector
    implements MembersInjector<PickUpCarCommentActivity> {
  private final Provider<PickUpCarCommentContract.Presenter> mPresenterProvider;

  public PickUpCarCommentActivity_MembersInjector(
      Provider<PickUpCarCommentContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PickUpCarCommentActivity> create(
      Provider<PickUpCarCommentContract.Presenter> mPresenterProvider) {
    return new PickUpCarCommentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarCommentActivity instance) {
    // Each call asks the provider again, so whether repeated injections share one presenter
    // depends on the provider, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PickUpCarCommentActivity instance,
      PickUpCarCommentContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
