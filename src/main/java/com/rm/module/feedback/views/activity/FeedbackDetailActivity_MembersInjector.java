/*
 * Fills the presenter field of a FeedbackDetailActivity: create wraps a Provider, and each
 * injectMembers call takes a value from that provider and hands it to injectMPresenter.
 */
package com.rm.module.feedback.views.activity;

import com.rm.module.feedback.mvp.presenter.FeedbackDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDetailActivity_MembersInjector implements MembersInjector<FeedbackDetailActivity> {
  private final Provider<FeedbackDetailPresenter> mPresenterProvider;

  public FeedbackDetailActivity_MembersInjector(Provider<FeedbackDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackDetailActivity> create(
      Provider<FeedbackDetailPresenter> mPresenterProvider) {
    return new FeedbackDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay non-private and the activity must stay in
   * this package.
   */
  public static void injectMPresenter(FeedbackDetailActivity instance,
      FeedbackDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
