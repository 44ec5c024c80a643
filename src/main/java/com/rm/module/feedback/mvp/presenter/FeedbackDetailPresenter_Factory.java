/*
 * Supplies FeedbackDetailPresenter instances through Dagger's Factory interface. Each instance is
 * built from a FeedbackRepository taken from the wrapped provider.
 */
package com.rm.module.feedback.mvp.presenter;

import com.rm.module.feedback.api.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackDetailPresenter_Factory implements Factory<FeedbackDetailPresenter> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackDetailPresenter_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackDetailPresenter get() {
    // Each call asks the provider for a repository and builds a new presenter, so instances are
    // not cached here.
    return new FeedbackDetailPresenter(repositoryProvider.get());
  }

  public static FeedbackDetailPresenter_Factory create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackDetailPresenter_Factory(repositoryProvider);
  }

  /**
   * Builds a presenter directly from an existing repository, with no provider involved.
   */
  public static FeedbackDetailPresenter newFeedbackDetailPresenter(FeedbackRepository repository) {
    return new FeedbackDetailPresenter(repository);
  }
}
