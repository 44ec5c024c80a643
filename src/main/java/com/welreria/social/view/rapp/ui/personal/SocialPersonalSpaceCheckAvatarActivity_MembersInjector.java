/*
 * Sets the one user-info presenter on the avatar viewer. The provider is stored at construction.
 * Each injectMembers call fetches one presenter and writes it into the activity's
 * mUserInfoPresenter field, and the activity subscribes to that presenter right after injection.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialUserInfoContract.SocialUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPersonalSpaceCheckAvatarActivity_MembersInjector implements MembersInjector<SocialPersonalSpaceCheckAvatarActivity> {
  private final Provider<SocialUserInfoPresenter> mUserInfoPresenterProvider;

  public SocialPersonalSpaceCheckAvatarActivity_MembersInjector(
      Provider<SocialUserInfoPresenter> mUserInfoPresenterProvider) {
    this.mUserInfoPresenterProvider = mUserInfoPresenterProvider;
  }

  public static MembersInjector<SocialPersonalSpaceCheckAvatarActivity> create(
      Provider<SocialUserInfoPresenter> mUserInfoPresenterProvider) {
    return new SocialPersonalSpaceCheckAvatarActivity_MembersInjector(mUserInfoPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPersonalSpaceCheckAvatarActivity instance) {
    injectMUserInfoPresenter(instance, mUserInfoPresenterProvider.get());
  }

  public static void injectMUserInfoPresenter(SocialPersonalSpaceCheckAvatarActivity instance,
      SocialUserInfoPresenter mUserInfoPresenter) {
    // A null presenter from the provider is stored as it is. The activity's null checks in
    // initData and onDestroy then skip subscribing and unsubscribing.
    instance.mUserInfoPresenter = mUserInfoPresenter;
  }
}
