/*
 * Fills the presenter field of a FeedbackListActivity: create wraps a Provider, and each
 * injectMembers call takes a value from that provider and hands it to injectMPresenter.
 */
package com.rm.module.feedback.views.activity;

import com.rm.module.feedback.mvp.presenter.FeedbackListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackListActivity_MembersInjector implements MembersInjector<FeedbackListActivity> {
  private final Provider<FeedbackListPresenter> mPresenterProvider;

  public FeedbackListActivity_MembersInjector(Provider<FeedbackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackListActivity> create(
      Provider<FeedbackListPresenter> mPresenterProvider) {
    return new FeedbackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay non-private and the activity must stay in
   * this package.
   */
  public static void injectMPresenter(FeedbackListActivity instance,
      FeedbackListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
