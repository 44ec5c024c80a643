/*
 * Builds the object graph that injects MyPointActivity. The Builder collects the required
 * PointBusinessComponent, and build() checks that it was supplied before creating the component.
 * Each inject() then constructs a new PointPresenter from the business component's repository and
 * preference helper and assigns it to the activity. pointBusinessComponent(...) must be called
 * before build(), or the requirement check in build() fails.
 */
package com.welreria.point.di.component;

import com.welreria.point.activity.MyPointActivity;
import com.welreria.point.activity.MyPointActivity_MembersInjector;
import com.welreria.point.di.PointBusinessComponent;
import com.welreria.point.mvp.PointPresenter;

import dagger.internal.Preconditions;

public final class DaggerPointPageComponent implements PointPageComponent {
  private final PointBusinessComponent pointBusinessComponent;

  private DaggerPointPageComponent(PointBusinessComponent pointBusinessComponent) {
    this.pointBusinessComponent = pointBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MyPointActivity activity) {
    injectMyPointActivity(activity);
  }

  private PointPresenter getPointPresenter() {
    // A new presenter is created on every call, so each injected activity gets its own instance.
    // If either provision method returns null, checkNotNull throws with the given message instead
    // of passing null into the constructor.
    return new PointPresenter(Preconditions.checkNotNull(pointBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(pointBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyPointActivity injectMyPointActivity(MyPointActivity instance) {
    // The fresh presenter is written into the activity's presenter member, and the same instance
    // is returned for chaining.
    MyPointActivity_MembersInjector.injectPresenter(instance, getPointPresenter());
    return instance;
  }

  public static final class Builder {
    private PointBusinessComponent pointBusinessComponent;

    private Builder() {
    }

    public Builder pointBusinessComponent(PointBusinessComponent pointBusinessComponent) {
      // A null argument is rejected here at the call site, so it fails immediately rather than
      // later in build().
      this.pointBusinessComponent = Preconditions.checkNotNull(pointBusinessComponent);
      return this;
    }

    public PointPageComponent build() {
      Preconditions.checkBuilderRequirement(pointBusinessComponent, PointBusinessComponent.class);
      return new DaggerPointPageComponent(pointBusinessComponent);
    }
  }
}
