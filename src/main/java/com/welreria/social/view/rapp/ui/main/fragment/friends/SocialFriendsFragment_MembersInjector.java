/*
 * Fills the four injectable fields of a SocialFriendsFragment from Dagger providers. The
 * constructor or create stores one Provider per field, and injectMembers calls get on each one in
 * a fixed order: friends presenter, fans presenter, blacklist presenter, then view pool. Each
 * value goes to the matching static setter. The setters assign straight into the fragment's
 * fields, so those fields must not be private. Every injectMembers call asks every provider again,
 * so whether a fragment receives a shared or a fresh object depends on how each provider is bound.
 */
package com.welreria.social.view.rapp.ui.main.fragment.friends;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.contract.SocialBlacklistContract;
import com.welreria.social.contract.SocialFriendsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFriendsFragment_MembersInjector
        implements MembersInjector<SocialFriendsFragment> {
  /**
   * Supplies the fragment's mPresenter field. The provider is kept rather than its value, so the
   * presenter is looked up when injectMembers runs, not when this injector is built.
   */
  private final Provider<SocialFriendsContract.SocialFriendsPresenter> mPresenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  private final Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider;

  private final Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider;

  public SocialFriendsFragment_MembersInjector(
      Provider<SocialFriendsContract.SocialFriendsPresenter> mPresenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.fansPresenterProvider = fansPresenterProvider;
    this.blacklistPresenterProvider = blacklistPresenterProvider;
    this.recycledViewPoolProvider = recycledViewPoolProvider;
  }

  /**
   * Has the same effect as the constructor. The providers are stored as given with no null check,
   * so a null provider only fails when injectMembers calls get on it.
   */
  public static MembersInjector<SocialFriendsFragment> create(
      Provider<SocialFriendsContract.SocialFriendsPresenter> mPresenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialBlacklistContract.ISocialBlackPresenter> blacklistPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider) {
    return new SocialFriendsFragment_MembersInjector(mPresenterProvider, fansPresenterProvider, blacklistPresenterProvider, recycledViewPoolProvider);
  }

  @Override
  public void injectMembers(SocialFriendsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectFansPresenter(instance, fansPresenterProvider.get());
    injectBlacklistPresenter(instance, blacklistPresenterProvider.get());
    injectRecycledViewPool(instance, recycledViewPoolProvider.get());
  }

  /**
   * Being public and static, this can set one field on its own, for example with a presenter built
   * by hand, without going through any provider.
   */
  public static void injectMPresenter(SocialFriendsFragment instance,
      SocialFriendsContract.SocialFriendsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectFansPresenter(SocialFriendsFragment instance,
      SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }

  public static void injectBlacklistPresenter(SocialFriendsFragment instance,
      SocialBlacklistContract.ISocialBlackPresenter blacklistPresenter) {
    instance.blacklistPresenter = blacklistPresenter;
  }

  public static void injectRecycledViewPool(SocialFriendsFragment instance,
      RecyclerView.RecycledViewPool recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }
}
