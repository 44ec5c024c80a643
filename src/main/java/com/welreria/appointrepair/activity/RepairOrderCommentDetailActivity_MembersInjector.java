/*
 * Dagger members injector that sets the presenter field of RepairOrderCommentDetailActivity.
 * injectMembers takes one presenter from the provider and hands it to the static injectMPresenter,
 * which does nothing but assign the field. Whether activities share a presenter depends on the
 * provider's scope.
 */
package com.welreria.appointrepair.activity;

import com.welreria.appointrepair.mvp.contract.RepairOrderCommentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairOrderCommentDetailActivity_MembersInjector implements MembersInjector<RepairOrderCommentDetailActivity> {
  private final Provider<RepairOrderCommentContract.Presenter> mPresenterProvider;

  public RepairOrderCommentDetailActivity_MembersInjector(Provider<RepairOrderCommentContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepairOrderCommentDetailActivity> create(Provider<RepairOrderCommentContract.Presenter> mPresenterProvider) {
    return new RepairOrderCommentDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepairOrderCommentDetailActivity instance) {
    // get() is called on every injection, so each activity receives whatever the provider returns
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RepairOrderCommentDetailActivity instance,
      RepairOrderCommentContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
