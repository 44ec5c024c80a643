/*
 * Injects the friends and recommend fragments with repositories and the preference helper taken
 * from a RwSocialBusinessComponent. Each inject call builds a new presenter around the parent's
 * repository, so presenters are never shared between fragments or calls. The repositories
 * themselves come from the parent's own providers. The parent must be supplied through Builder
 * before build.
 */
package com.welreria.social.view.rwapp.di.component;

import com.welreria.social.presenter.RwSocialFriendsPresenter;
import com.welreria.social.presenter.RwSocialRecommendPresenter;
import com.welreria.social.view.rwapp.ui.friends.fragment.RwSocialFriendsFragment;
import com.welreria.social.view.rwapp.ui.friends.fragment.RwSocialFriendsFragment_MembersInjector;
import com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment;
import com.welreria.social.view.rwapp.ui.recommend.RwSocialRecommendFragment_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRwSocialFriendsComponent implements RwSocialFriendsComponent {
  private final RwSocialBusinessComponent rwSocialBusinessComponent;

  private DaggerRwSocialFriendsComponent(RwSocialBusinessComponent rwSocialBusinessComponentParam) {
    this.rwSocialBusinessComponent = rwSocialBusinessComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RwSocialFriendsPresenter getRwSocialFriendsPresenter() {
    // A null repository from the parent throws NullPointerException here instead of reaching the
    // presenter.
    return new RwSocialFriendsPresenter(Preconditions.checkNotNull(rwSocialBusinessComponent.getRwRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RwSocialRecommendPresenter getRwSocialRecommendPresenter() {
    return new RwSocialRecommendPresenter(Preconditions.checkNotNull(rwSocialBusinessComponent.getRecommendRepo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RwSocialFriendsFragment rwSocialFriendsFragment) {
    // Both inject overloads discard the returned instance, because the fields are set on the
    // fragment passed in.
    injectRwSocialFriendsFragment(rwSocialFriendsFragment);
  }

  @Override
  public void inject(RwSocialRecommendFragment rwSocialRecommendFragment) {
    injectRwSocialRecommendFragment(rwSocialRecommendFragment);
  }

  private RwSocialFriendsFragment injectRwSocialFriendsFragment(
      RwSocialFriendsFragment instance) {
    // The presenter is set before the preference helper, so a null helper from the parent throws
    // after the presenter has already been assigned.
    RwSocialFriendsFragment_MembersInjector.injectMPresenter(instance, getRwSocialFriendsPresenter());
    RwSocialFriendsFragment_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(rwSocialBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RwSocialRecommendFragment injectRwSocialRecommendFragment(
      RwSocialRecommendFragment instance) {
    // The recommend fragment gets only a presenter, built on getRecommendRepo, and no preference
    // helper.
    RwSocialRecommendFragment_MembersInjector.injectPresenter(instance, getRwSocialRecommendPresenter());
    return instance;
  }

  public static final class Builder {
    private RwSocialBusinessComponent rwSocialBusinessComponent;

    private Builder() {
    }

    public Builder rwSocialBusinessComponent(
        RwSocialBusinessComponent rwSocialBusinessComponent) {
      // Rejects null immediately with NullPointerException.
      this.rwSocialBusinessComponent = Preconditions.checkNotNull(rwSocialBusinessComponent);
      return this;
    }

    public RwSocialFriendsComponent build() {
      // Building without a parent component throws IllegalStateException.
      Preconditions.checkBuilderRequirement(rwSocialBusinessComponent, RwSocialBusinessComponent.class);
      return new DaggerRwSocialFriendsComponent(rwSocialBusinessComponent);
    }
  }
}
