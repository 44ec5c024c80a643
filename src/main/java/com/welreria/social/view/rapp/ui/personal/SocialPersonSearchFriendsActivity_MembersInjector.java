/*
 * Fills the two presenter fields of the search-friends activity from Dagger providers.
 * injectMembers takes one object from each provider, the search presenter first and then the
 * fans-or-follow presenter. It passes each to a static setter, and that setter writes the
 * activity's package-visible field directly. The setters can also be called on their own with a
 * presenter that was built beforehand.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter;
import com.welreria.social.contract.SocialSearchFriendContract.SocialSearchFriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPersonSearchFriendsActivity_MembersInjector implements MembersInjector<SocialPersonSearchFriendsActivity> {
  private final Provider<SocialSearchFriendPresenter> presenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  public SocialPersonSearchFriendsActivity_MembersInjector(
      Provider<SocialSearchFriendPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.fansPresenterProvider = fansPresenterProvider;
  }

  public static MembersInjector<SocialPersonSearchFriendsActivity> create(
      Provider<SocialSearchFriendPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider) {
    return new SocialPersonSearchFriendsActivity_MembersInjector(presenterProvider, fansPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPersonSearchFriendsActivity instance) {
    // Each call to get() asks the provider again, so the way the provider is bound decides whether
    // the activity gets a shared presenter or a new one.
    injectPresenter(instance, presenterProvider.get());
    injectFansPresenter(instance, fansPresenterProvider.get());
  }

  public static void injectPresenter(SocialPersonSearchFriendsActivity instance,
      SocialSearchFriendPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFansPresenter(SocialPersonSearchFriendsActivity instance,
      SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }
}
