/*
 * Injects the dealer-selection activity and the city-filter fragment, building their presenters
 * from the repository and preference helper that a RMIMBusinessComponent exposes. Nothing is
 * cached here: each inject call creates new presenters and asks the business component again for
 * its dependencies. Builder requires the business component, and every dependency it returns is
 * null-checked before use.
 */
package com.welreria.im.di.component;

import com.welreria.im.activity.RMIMSelectDealerActivity;
import com.welreria.im.activity.RMIMSelectDealerActivity_MembersInjector;
import com.welreria.im.di.RMIMBusinessComponent;
import com.welreria.im.fragment.RMIMFilterCityFragment;
import com.welreria.im.fragment.RMIMFilterCityFragment_MembersInjector;
import com.welreria.im.mvp.FilterCityPresenter;
import com.welreria.im.mvp.SelectDealerPresenter;

import dagger.internal.Preconditions;

public final class DaggerRMIMPageComponent implements RMIMPageComponent {
  /**
   * Sole source of dependencies; this component holds no providers of its own.
   */
  private final RMIMBusinessComponent rMIMBusinessComponent;

  private DaggerRMIMPageComponent(RMIMBusinessComponent rMIMBusinessComponentParam) {
    this.rMIMBusinessComponent = rMIMBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelectDealerPresenter getSelectDealerPresenter() {
    // A new presenter, with a fresh repository from the business component, is made for each
    // injection.
    return new SelectDealerPresenter(
        Preconditions.checkNotNull(
            rMIMBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private FilterCityPresenter getFilterCityPresenter() {
    return new FilterCityPresenter(
        Preconditions.checkNotNull(
            rMIMBusinessComponent.getRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            rMIMBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RMIMSelectDealerActivity activity) {
    injectRMIMSelectDealerActivity(activity);
  }

  @Override
  public void inject(RMIMFilterCityFragment fragment) {
    injectRMIMFilterCityFragment(fragment);
  }

  private RMIMSelectDealerActivity injectRMIMSelectDealerActivity(RMIMSelectDealerActivity instance) {
    // Assigns the activity's presenter field; the same activity object is returned.
    RMIMSelectDealerActivity_MembersInjector.injectPresenter(instance, getSelectDealerPresenter());
    return instance;
  }

  private RMIMFilterCityFragment injectRMIMFilterCityFragment(RMIMFilterCityFragment instance) {
    RMIMFilterCityFragment_MembersInjector.injectMPresenter(instance, getFilterCityPresenter());
    // The helper is requested again rather than reused from the presenter; with
    // DaggerRMIMBusinessComponent both calls return the same cached instance, so fragment and
    // presenter share it.
    RMIMFilterCityFragment_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(
            rMIMBusinessComponent.getSharePreferenceHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RMIMBusinessComponent rMIMBusinessComponent;

    private Builder() {
    }

    public Builder rMIMBusinessComponent(RMIMBusinessComponent rMIMBusinessComponentParam) {
      this.rMIMBusinessComponent = Preconditions.checkNotNull(rMIMBusinessComponentParam);
      return this;
    }

    public RMIMPageComponent build() {
      // Throws IllegalStateException if rMIMBusinessComponent() was not called.
      Preconditions.checkBuilderRequirement(rMIMBusinessComponent, RMIMBusinessComponent.class);
      return new DaggerRMIMPageComponent(rMIMBusinessComponent);
    }
  }
}
