/*
 * Fills the four presenter fields of the personal-space activity from Dagger providers: space
 * info, user info, share task and fans-or-follow. create and the constructor only store the
 * providers, and nothing is fetched until injectMembers runs. injectMembers calls get() on each
 * provider in a fixed order and hands each result to the matching static setter. Each setter
 * assigns straight to the activity's field. Those fields must therefore stay non-private and keep
 * their names and types for this class to compile.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter;
import com.welreria.social.contract.SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter;
import com.welreria.social.contract.SocialShareTaskContract.SocialShareTaskPresenter;
import com.welreria.social.contract.SocialUserInfoContract.SocialUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPersonalSpaceActivity_MembersInjector implements MembersInjector<SocialPersonalSpaceActivity> {
  private final Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider;

  private final Provider<SocialUserInfoPresenter> mUserPresenterProvider;

  private final Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowPresenter> mFollowPresenterProvider;

  public SocialPersonalSpaceActivity_MembersInjector(
      Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider,
      Provider<SocialUserInfoPresenter> mUserPresenterProvider,
      Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowPresenter> mFollowPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUserPresenterProvider = mUserPresenterProvider;
    this.mShareTaskPresenterProvider = mShareTaskPresenterProvider;
    this.mFollowPresenterProvider = mFollowPresenterProvider;
  }

  public static MembersInjector<SocialPersonalSpaceActivity> create(
      Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider,
      Provider<SocialUserInfoPresenter> mUserPresenterProvider,
      Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowPresenter> mFollowPresenterProvider) {
    return new SocialPersonalSpaceActivity_MembersInjector(mPresenterProvider, mUserPresenterProvider, mShareTaskPresenterProvider, mFollowPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPersonalSpaceActivity instance) {
    // The providers are queried one after another. If one get() throws, the fields already
    // assigned keep their new values and the later fields stay as they were.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserPresenter(instance, mUserPresenterProvider.get());
    injectMShareTaskPresenter(instance, mShareTaskPresenterProvider.get());
    injectMFollowPresenter(instance, mFollowPresenterProvider.get());
  }

  /**
   * The setter is static, so a presenter can be placed on the activity without building providers.
   * It does no null check and overwrites any earlier value.
   */
  public static void injectMPresenter(SocialPersonalSpaceActivity instance,
      SocialPersonalSpaceInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserPresenter(SocialPersonalSpaceActivity instance,
      SocialUserInfoPresenter mUserPresenter) {
    instance.mUserPresenter = mUserPresenter;
  }

  public static void injectMShareTaskPresenter(SocialPersonalSpaceActivity instance,
      SocialShareTaskPresenter mShareTaskPresenter) {
    instance.mShareTaskPresenter = mShareTaskPresenter;
  }

  public static void injectMFollowPresenter(SocialPersonalSpaceActivity instance,
      SocialPersonalSpaceFansOrFollowPresenter mFollowPresenter) {
    instance.mFollowPresenter = mFollowPresenter;
  }
}
