/*
 * Fills the four injectable fields of a SocialRecommendFragment from Dagger providers. The
 * constructor or create keeps one Provider per field, and injectMembers calls get on each one in a
 * fixed order: recommend presenter, fans presenter, blacklist presenter, then view pool. Each
 * value goes to the matching static setter. The setters assign straight into the fragment's
 * fields, so those fields must not be private. Each injectMembers call asks every provider again,
 * so a fragment gets a shared or a fresh object depending on how the provider is bound.
 */
package com.welreria.social.view.rapp.ui.main.fragment.recommend;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.contract.SocialRecommendContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialRecommendFragment_MembersInjector implements MembersInjector<SocialRecommendFragment> {
  /**
   * Supplies the fragment's presenter field. get is only called during injectMembers, so building
   * this injector creates no presenter.
   */
  private final Provider<SocialRecommendContract.SocialRecommendPresenter> presenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  private final Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider;

  private final Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider;

  public SocialRecommendFragment_MembersInjector(
      Provider<SocialRecommendContract.SocialRecommendPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    this.presenterProvider = presenterProvider;
    this.fansPresenterProvider = fansPresenterProvider;
    this.blacklistPresenterProvider = blacklistPresenterProvider;
    this.recycledViewPoolProvider = recycledViewPoolProvider;
  }

  /**
   * Has the same effect as the constructor. The providers are kept as given with no null check, so
   * a null provider only fails once injectMembers calls get on it.
   */
  public static MembersInjector<SocialRecommendFragment> create(
      Provider<SocialRecommendContract.SocialRecommendPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    return new SocialRecommendFragment_MembersInjector(presenterProvider, fansPresenterProvider, blacklistPresenterProvider, recycledViewPoolProvider);
  }

  @Override
  public void injectMembers(SocialRecommendFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFansPresenter(instance, fansPresenterProvider.get());
    injectBlacklistPresenter(instance, blacklistPresenterProvider.get());
    injectRecycledViewPool(instance, recycledViewPoolProvider.get());
  }

  /**
   * Being public and static, this can set the presenter alone, for example with one built by hand,
   * without going through any provider.
   */
  public static void injectPresenter(SocialRecommendFragment instance,
      SocialRecommendContract.SocialRecommendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFansPresenter(SocialRecommendFragment instance,
      SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }

  public static void injectBlacklistPresenter(SocialRecommendFragment instance,
      SocialBlacklistContract.ISocialBlackPresenter blacklistPresenter) {
    instance.blacklistPresenter = blacklistPresenter;
  }

  public static void injectRecycledViewPool(SocialRecommendFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }
}
