/*
 * Dagger members injector that sets the presenter field on SocialCardListActivity from a provider.
 * injectMembers asks the provider for an instance on each call, so whether instances are shared
 * depends on the provider's scope. The static injectMUserPresenter lets a component set the field
 * directly, which works only because mUserPresenter is not private.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialUserInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialCardListActivity_MembersInjector implements MembersInjector<SocialCardListActivity> {
  private final Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider;

  public SocialCardListActivity_MembersInjector(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider) {
    this.mUserPresenterProvider = mUserPresenterProvider;
  }

  public static MembersInjector<SocialCardListActivity> create(
      Provider<SocialUserInfoContract.SocialUserInfoPresenter> mUserPresenterProvider) {
    return new SocialCardListActivity_MembersInjector(mUserPresenterProvider);
  }

  @Override
  public void injectMembers(SocialCardListActivity instance) {
    // Runs when the activity's initData calls inject on the Dagger component.
    injectMUserPresenter(instance, mUserPresenterProvider.get());
  }

  public static void injectMUserPresenter(SocialCardListActivity instance,
      SocialUserInfoContract.SocialUserInfoPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }
}
