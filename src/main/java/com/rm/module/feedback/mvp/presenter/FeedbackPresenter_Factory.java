/*
 * Supplies FeedbackPresenter instances through Dagger's Factory interface. The FeedbackRepository
 * for each one comes from the wrapped provider.
 */
package com.rm.module.feedback.mvp.presenter;

import com.rm.module.feedback.api.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackRepository> repositoryProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Each get() creates a separate presenter, so upload counters and view references are not
    // shared between the objects it returns.
    return new FeedbackPresenter(repositoryProvider.get());
  }

  public static FeedbackPresenter_Factory create(
      Provider<FeedbackRepository> repositoryProvider) {
    return new FeedbackPresenter_Factory(repositoryProvider);
  }

  /**
   * Builds a presenter from a repository the caller already holds.
   */
  public static FeedbackPresenter newFeedbackPresenter(FeedbackRepository repository) {
    return new FeedbackPresenter(repository);
  }
}
