/*
 * Dagger factory that builds a FeedbackRepository from a FeedbackApi provider. get asks the
 * provider each time, so every call yields a new repository.
 */
package com.rm.module.feedback.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackApi> feedbackApiProvider;

  public FeedbackRepository_Factory(Provider<FeedbackApi> feedbackApiProvider) {
    this.feedbackApiProvider = feedbackApiProvider;
  }

  @Override
  public FeedbackRepository get() {
    return newFeedbackRepository(feedbackApiProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider<FeedbackApi> feedbackApiProvider) {
    return new FeedbackRepository_Factory(feedbackApiProvider);
  }

  /**
   * Constructs a repository directly from an already resolved FeedbackApi, without going through a
   * provider.
   */
  public static FeedbackRepository newFeedbackRepository(FeedbackApi feedbackApi) {
    return new FeedbackRepository(feedbackApi);
  }
}
