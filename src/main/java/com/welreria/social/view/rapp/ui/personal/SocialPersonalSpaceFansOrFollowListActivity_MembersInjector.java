/*
 * Fills the activity's package-visible presenter field. Dagger calls injectMembers with a
 * Provider, which takes one presenter per call and hands it to injectMPresenter for the
 * assignment. initData in the activity triggers this through the component's inject, and it must
 * happen before mPresenter is used.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPersonalSpaceFansOrFollowListActivity_MembersInjector implements MembersInjector<SocialPersonalSpaceFansOrFollowListActivity> {
  private final Provider<SocialPersonalSpaceFansOrFollowPresenter> mPresenterProvider;

  public SocialPersonalSpaceFansOrFollowListActivity_MembersInjector(
      Provider<SocialPersonalSpaceFansOrFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SocialPersonalSpaceFansOrFollowListActivity> create(
      Provider<SocialPersonalSpaceFansOrFollowPresenter> mPresenterProvider) {
    return new SocialPersonalSpaceFansOrFollowListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPersonalSpaceFansOrFollowListActivity instance) {
    // The Provider decides whether each call gets a new presenter or a shared one.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SocialPersonalSpaceFansOrFollowListActivity instance,
      SocialPersonalSpaceFansOrFollowPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
