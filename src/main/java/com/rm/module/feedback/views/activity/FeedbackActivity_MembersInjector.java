/*
 * Dagger members injector for FeedbackActivity: it keeps a presenter provider and, on
 * injectMembers, takes one presenter from it and assigns it to the activity's mPresenter field.
 */
package com.rm.module.feedback.views.activity;

import com.rm.module.feedback.mvp.contract.FeedbackContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackContract.IFeedbackPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackContract.IFeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackContract.IFeedbackPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(FeedbackActivity instance,
      FeedbackContract.IFeedbackPresenter mPresenter) {
    // A direct field write, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
