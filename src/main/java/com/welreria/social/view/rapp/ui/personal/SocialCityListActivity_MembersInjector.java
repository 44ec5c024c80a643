/*
 * Dagger members injector that sets the mUserPresenter field of SocialCityListActivity. create
 * wraps the given Provider. injectMembers takes one presenter from that Provider on each call and
 * passes it to the static injectMUserPresenter, which writes the field directly, so that field
 * must not be private.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialUserInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialCityListActivity_MembersInjector implements MembersInjector<SocialCityListActivity> {
  private final Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider;

  public SocialCityListActivity_MembersInjector(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider) {
    this.mUserPresenterProvider = mUserPresenterProvider;
  }

  public static MembersInjector<SocialCityListActivity> create(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider) {
    return new SocialCityListActivity_MembersInjector(mUserPresenterProvider);
  }

  @Override
  public void injectMembers(SocialCityListActivity instance) {
    // The Provider is asked again on every injection. Whether this returns a fresh presenter or a
    // shared one depends on its binding.
    injectMUserPresenter(instance, mUserPresenterProvider.get());
  }

  public static void injectMUserPresenter(SocialCityListActivity instance,
      SocialUserInfoContract.SocialUserInfoPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }
}
