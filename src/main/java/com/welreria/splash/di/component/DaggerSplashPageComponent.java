/*
 * Builds the splash page component from a SplashBusinessComponent, which the builder requires
 * before build succeeds.
 */
package com.welreria.splash.di.component;

import com.welreria.splash.di.SplashBusinessComponent;

import dagger.internal.Preconditions;

public final class DaggerSplashPageComponent implements SplashPageComponent {
  private DaggerSplashPageComponent(SplashBusinessComponent splashBusinessComponentParam) {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SplashBusinessComponent splashBusinessComponent;

    private Builder() {
    }

    public Builder splashBusinessComponent(SplashBusinessComponent splashBusinessComponent) {
      // A null argument is rejected at once with a NullPointerException.
      this.splashBusinessComponent = Preconditions.checkNotNull(splashBusinessComponent);
      return this;
    }

    public SplashPageComponent build() {
      // Throws if splashBusinessComponent was never set, so the page component cannot be built
      // without its parent graph.
      Preconditions.checkBuilderRequirement(splashBusinessComponent, SplashBusinessComponent.class);
      return new DaggerSplashPageComponent(splashBusinessComponent);
    }
  }
}
