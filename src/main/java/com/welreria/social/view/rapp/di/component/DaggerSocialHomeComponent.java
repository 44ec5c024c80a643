/*
 * Injects the four social home fragments with presenters, a preference helper and a
 * RecyclerView.RecycledViewPool. Presenters are built fresh on every inject call, each around the
 * repository from the required SocialActivityBusinessComponent, so no two fragments share a
 * presenter object. The recycled view pool is the one object this component owns itself. It is
 * created once by SocialAdapterModule through DoubleCheck and handed to every fragment injected
 * through the same component instance, which lets their RecyclerViews reuse one another's view
 * holders. The preference helper is requested from the business component on each injection.
 */
package com.welreria.social.view.rapp.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.presenter.SocialActivityHomePresenter;
import com.welreria.social.presenter.SocialBlackPresenter;
import com.welreria.social.presenter.SocialFriendsPresenter;
import com.welreria.social.presenter.SocialMainPresenter;
import com.welreria.social.presenter.SocialPersonalSpaceFansOrFollowPresenter;
import com.welreria.social.presenter.SocialRecommendPresenter;
import com.welreria.social.view.rapp.di.module.SocialAdapterModule;
import com.welreria.social.view.rapp.di.module.SocialAdapterModule_ProvideRecycledViewPoolFactory;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityHomeFragment;
import com.welreria.social.view.rapp.ui.main.fragment.activity.SocialActivityHomeFragment_MembersInjector;
import com.welreria.social.view.rapp.ui.main.fragment.friends.SocialFriendsFragment;
import com.welreria.social.view.rapp.ui.main.fragment.friends.SocialFriendsFragment_MembersInjector;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment;
import com.welreria.social.view.rapp.ui.main.fragment.main.SocialMainFragment_MembersInjector;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment;
import com.welreria.social.view.rapp.ui.main.fragment.recommend.SocialRecommendFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSocialHomeComponent implements SocialHomeComponent {
  private final SocialActivityBusinessComponent socialActivityBusinessComponent;

  /**
   * Scoped to this component instance. For example, injecting SocialFriendsFragment and then
   * SocialMainFragment gives both fragments the same pool object, created on the first get().
   */
  private Provider<RecyclerView.RecycledViewPool> provideRecycledViewPoolProvider;

  private DaggerSocialHomeComponent(SocialAdapterModule socialAdapterModuleParam, SocialActivityBusinessComponent socialActivityBusinessComponentParam) {
    this.socialActivityBusinessComponent = socialActivityBusinessComponentParam;
    initialize(socialAdapterModuleParam, socialActivityBusinessComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each presenter getter here constructs a new object per call. Injecting SocialFriendsFragment
   * and SocialRecommendFragment therefore yields two distinct
   * SocialPersonalSpaceFansOrFollowPresenter objects and two distinct SocialBlackPresenter
   * objects, even though both wrap one repository.
   */
  private SocialFriendsPresenter getSocialFriendsPresenter() {
    return new SocialFriendsPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialPersonalSpaceFansOrFollowPresenter getSocialPersonalSpaceFansOrFollowPresenter() {
    return new SocialPersonalSpaceFansOrFollowPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialBlackPresenter getSocialBlackPresenter() {
    return new SocialBlackPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialRecommendPresenter getSocialRecommendPresenter() {
    return new SocialRecommendPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialMainPresenter getSocialMainPresenter() {
    return new SocialMainPresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialActivityHomePresenter getSocialActivityHomePresenter() {
    return new SocialActivityHomePresenter(Preconditions.checkNotNull(socialActivityBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SocialAdapterModule socialAdapterModuleParam,
      final SocialActivityBusinessComponent socialActivityBusinessComponentParam) {
    // Runs in the constructor, so the pool provider exists before any inject method reads it.
    this.provideRecycledViewPoolProvider = DoubleCheck.provider(SocialAdapterModule_ProvideRecycledViewPoolFactory.create(socialAdapterModuleParam));
  }

  @Override
  public void inject(SocialFriendsFragment fragment) {
    injectSocialFriendsFragment(fragment);
  }

  @Override
  public void inject(SocialRecommendFragment fragment) {
    injectSocialRecommendFragment(fragment);
  }

  @Override
  public void inject(SocialMainFragment fragment) {
    injectSocialMainFragment(fragment);
  }

  @Override
  public void inject(SocialActivityHomeFragment fragment) {
    injectSocialActivityHomeFragment(fragment);
  }

  /**
   * Sets four members, and each value is built independently. If getRepository() returns null
   * partway through, the fields assigned before that point stay set.
   */
  private SocialFriendsFragment injectSocialFriendsFragment(SocialFriendsFragment instance) {
    SocialFriendsFragment_MembersInjector.injectMPresenter(instance, getSocialFriendsPresenter());
    SocialFriendsFragment_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    SocialFriendsFragment_MembersInjector.injectBlacklistPresenter(instance, getSocialBlackPresenter());
    // Same pool instance as the other fragments injected by this component.
    SocialFriendsFragment_MembersInjector.injectRecycledViewPool(instance, provideRecycledViewPoolProvider.get());
    return instance;
  }

  private SocialRecommendFragment injectSocialRecommendFragment(SocialRecommendFragment instance) {
    SocialRecommendFragment_MembersInjector.injectPresenter(instance, getSocialRecommendPresenter());
    SocialRecommendFragment_MembersInjector.injectFansPresenter(instance, getSocialPersonalSpaceFansOrFollowPresenter());
    SocialRecommendFragment_MembersInjector.injectBlacklistPresenter(instance, getSocialBlackPresenter());
    SocialRecommendFragment_MembersInjector.injectRecycledViewPool(instance, provideRecycledViewPoolProvider.get());
    return instance;
  }

  private SocialMainFragment injectSocialMainFragment(SocialMainFragment instance) {
    // The helper is injected before the presenter is built. A null helper throws
    // NullPointerException before anything is set, while a null repository afterwards leaves the
    // helper already assigned.
    SocialMainFragment_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialMainFragment_MembersInjector.injectMPresenter(instance, getSocialMainPresenter());
    SocialMainFragment_MembersInjector.injectRecycledViewPool(instance, provideRecycledViewPoolProvider.get());
    return instance;
  }

  private SocialActivityHomeFragment injectSocialActivityHomeFragment(
      SocialActivityHomeFragment instance) {
    // Same order as SocialMainFragment: helper first, then presenter, then the shared pool.
    SocialActivityHomeFragment_MembersInjector.injectSharePreferenceHelper(instance, Preconditions.checkNotNull(socialActivityBusinessComponent.getSharePreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    SocialActivityHomeFragment_MembersInjector.injectPresenter(instance, getSocialActivityHomePresenter());
    SocialActivityHomeFragment_MembersInjector.injectRecycledViewPool(instance, provideRecycledViewPoolProvider.get());
    return instance;
  }

  public static final class Builder {
    private SocialAdapterModule socialAdapterModule;

    private SocialActivityBusinessComponent socialActivityBusinessComponent;

    private Builder() {
    }

    public Builder socialAdapterModule(SocialAdapterModule socialAdapterModuleParam) {
      this.socialAdapterModule = Preconditions.checkNotNull(socialAdapterModuleParam);
      return this;
    }

    public Builder socialActivityBusinessComponent(SocialActivityBusinessComponent socialActivityBusinessComponentParam) {
      this.socialActivityBusinessComponent = Preconditions.checkNotNull(socialActivityBusinessComponentParam);
      return this;
    }

    /**
     * SocialAdapterModule falls back to a default instance, which in turn creates the shared pool.
     * The business component is required, and a missing one throws IllegalStateException.
     */
    public SocialHomeComponent build() {
      if (socialAdapterModule == null) {
        this.socialAdapterModule = new SocialAdapterModule();
      }
      Preconditions.checkBuilderRequirement(socialActivityBusinessComponent, SocialActivityBusinessComponent.class);
      return new DaggerSocialHomeComponent(socialAdapterModule, socialActivityBusinessComponent);
    }
  }
}
