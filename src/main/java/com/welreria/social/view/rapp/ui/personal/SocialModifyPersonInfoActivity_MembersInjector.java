/*
 * Dagger members injector that sets the mUserInfoPresenter field of
 * SocialModifyPersonInfoActivity. create wraps the given Provider. injectMembers takes one
 * presenter from that Provider on each call and hands it to the static injectMUserInfoPresenter,
 * which assigns the field directly, so that field cannot be private.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialUserInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialModifyPersonInfoActivity_MembersInjector implements MembersInjector<SocialModifyPersonInfoActivity> {
  private final Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserInfoPresenterProvider;

  public SocialModifyPersonInfoActivity_MembersInjector(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserInfoPresenterProvider) {
    this.mUserInfoPresenterProvider = mUserInfoPresenterProvider;
  }

  public static MembersInjector<SocialModifyPersonInfoActivity> create(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserInfoPresenterProvider) {
    return new SocialModifyPersonInfoActivity_MembersInjector(mUserInfoPresenterProvider);
  }

  @Override
  public void injectMembers(SocialModifyPersonInfoActivity instance) {
    // Each call fetches from the Provider anew, so injecting twice may set a different instance,
    // depending on how the presenter is bound.
    injectMUserInfoPresenter(instance, mUserInfoPresenterProvider.get());
  }

  public static void injectMUserInfoPresenter(SocialModifyPersonInfoActivity instance,
      SocialUserInfoContract.SocialUserInfoPresenter mUserInfoPresenter) {
    instance.mUserInfoPresenter = mUserInfoPresenter;
  }
}
