/*
 * Implements SwitcherPageComponent on top of a SwitcherBusinessComponent, which supplies the
 * repository and SharePreferenceHelper that a stage page needs. Callers get a Builder from
 * builder(), must pass the business component, then call build(); inject then fills an
 * RSwitcherStageActivity's presenter. Each inject call builds a new SwitcherStagePresenter, and
 * nothing is cached between calls.
 */
package com.welreria.switcher.di.component;

import com.welreria.switcher.activity.RSwitcherStageActivity;
import com.welreria.switcher.activity.RSwitcherStageActivity_MembersInjector;
import com.welreria.switcher.di.SwitcherBusinessComponent;
import com.welreria.switcher.mvp.SwitcherStagePresenter;

import dagger.internal.Preconditions;

public final class DaggerSwitcherPageComponent implements SwitcherPageComponent {
  private final SwitcherBusinessComponent switcherBusinessComponent;

  /**
   * Only reachable through Builder.build(), which has already checked that the business component
   * is set.
   */
  private DaggerSwitcherPageComponent(Builder builder) {
    this.switcherBusinessComponent = builder.switcherBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RSwitcherStageActivity switcherStageActivity) {
    injectRSwitcherStageActivity(switcherStageActivity);
  }

  private SwitcherStagePresenter getSwitcherStagePresenter() {
    // A null from either business-component getter throws NullPointerException with this message
    // here, so the presenter is never built with a null dependency.
    return new SwitcherStagePresenter(Preconditions.checkNotNull(switcherBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(switcherBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private RSwitcherStageActivity injectRSwitcherStageActivity(RSwitcherStageActivity instance) {
    RSwitcherStageActivity_MembersInjector.injectPresenter(instance, getSwitcherStagePresenter());
    return instance;
  }

  public static final class Builder {
    private SwitcherBusinessComponent switcherBusinessComponent;

    private Builder() {
    }

    public Builder switcherBusinessComponent(
        SwitcherBusinessComponent switcherBusinessComponent) {
      // A null argument fails here at once rather than later in build().
      this.switcherBusinessComponent = Preconditions.checkNotNull(switcherBusinessComponent);
      return this;
    }

    public SwitcherPageComponent build() {
      // Fails if switcherBusinessComponent() was never called, so a component without its
      // dependency is never created.
      Preconditions.checkBuilderRequirement(switcherBusinessComponent, SwitcherBusinessComponent.class);
      return new DaggerSwitcherPageComponent(this);
    }
  }
}
