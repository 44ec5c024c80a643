/*
 * Supplies FeedbackListPresenter instances through Dagger's Factory interface. The
 * FeedbackRepository for each one comes from the wrapped provider.
 */
package com.rm.module.feedback.mvp.presenter;

import com.rm.module.feedback.api.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackListPresenter_Factory implements Factory<FeedbackListPresenter> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackListPresenter_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    // Each get() builds a new presenter from a fresh provider lookup, so no instance is shared
    // between calls.
    return new FeedbackListPresenter(feedbackRepositoryProvider.get());
  }

  public static FeedbackListPresenter_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackListPresenter_Factory(feedbackRepositoryProvider);
  }

  /**
   * Builds a presenter from a repository the caller already holds.
   */
  public static FeedbackListPresenter newFeedbackListPresenter(
      FeedbackRepository feedbackRepository) {
    return new FeedbackListPresenter(feedbackRepository);
  }
}
