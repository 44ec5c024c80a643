/*
 * Builds page-level injection for the three feedback activities on top of a
 * FeedbackBusinessComponent, which the builder requires. Each inject call creates a new presenter
 * of the matching type, passing it a repository freshly requested from the business component, and
 * writes it into the activity's mPresenter through that activity's MembersInjector. Nothing is
 * cached in this class, so injecting the same activity twice replaces its presenter with a new
 * one. Presenters never see the business component itself, only the repository it hands out.
 */
package com.rm.module.feedback.di.component;

import com.rm.module.feedback.di.FeedbackBusinessComponent;
import com.rm.module.feedback.mvp.presenter.FeedbackDetailPresenter;
import com.rm.module.feedback.mvp.presenter.FeedbackListPresenter;
import com.rm.module.feedback.mvp.presenter.FeedbackPresenter;
import com.rm.module.feedback.views.activity.FeedbackActivity;
import com.rm.module.feedback.views.activity.FeedbackActivity_MembersInjector;
import com.rm.module.feedback.views.activity.FeedbackDetailActivity;
import com.rm.module.feedback.views.activity.FeedbackDetailActivity_MembersInjector;
import com.rm.module.feedback.views.activity.FeedbackListActivity;
import com.rm.module.feedback.views.activity.FeedbackListActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFeedbackPageComponent implements FeedbackPageComponent {
  private final FeedbackBusinessComponent feedbackBusinessComponent;

  private DaggerFeedbackPageComponent(FeedbackBusinessComponent feedbackBusinessComponentParam) {
    this.feedbackBusinessComponent = feedbackBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FeedbackPresenter getFeedbackPresenter() {
    // The business component is only known as an interface here, so its getRepository result is
    // null-checked; a null throws NullPointerException before the presenter is built.
    return new FeedbackPresenter(Preconditions.checkNotNull(feedbackBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedbackDetailPresenter getFeedbackDetailPresenter() {
    return new FeedbackDetailPresenter(Preconditions.checkNotNull(feedbackBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedbackListPresenter getFeedbackListPresenter() {
    return new FeedbackListPresenter(Preconditions.checkNotNull(feedbackBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(FeedbackDetailActivity feedbackDetailActivity) {
    injectFeedbackDetailActivity(feedbackDetailActivity);
  }

  @Override
  public void inject(FeedbackListActivity feedbackListActivity) {
    injectFeedbackListActivity(feedbackListActivity);
  }

  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    // Writes the new presenter into the activity's mPresenter member; the returned value is the
    // same activity instance, unchanged otherwise.
    FeedbackActivity_MembersInjector.injectMPresenter(instance, getFeedbackPresenter());
    return instance;
  }

  private FeedbackDetailActivity injectFeedbackDetailActivity(FeedbackDetailActivity instance) {
    FeedbackDetailActivity_MembersInjector.injectMPresenter(instance, getFeedbackDetailPresenter());
    return instance;
  }

  private FeedbackListActivity injectFeedbackListActivity(FeedbackListActivity instance) {
    FeedbackListActivity_MembersInjector.injectMPresenter(instance, getFeedbackListPresenter());
    return instance;
  }

  public static final class Builder {
    private FeedbackBusinessComponent feedbackBusinessComponent;

    private Builder() {
    }

    public Builder feedbackBusinessComponent(
        FeedbackBusinessComponent feedbackBusinessComponentParam) {
      this.feedbackBusinessComponent = Preconditions.checkNotNull(feedbackBusinessComponentParam);
      return this;
    }

    public FeedbackPageComponent build() {
      // Unlike the business builder there is no default to fall back on: build throws
      // IllegalStateException if feedbackBusinessComponent was never set.
      Preconditions.checkBuilderRequirement(feedbackBusinessComponent, FeedbackBusinessComponent.class);
      return new DaggerFeedbackPageComponent(feedbackBusinessComponent);
    }
  }
}
