/*
 * Fills the three injectable fields of SocialFriendArticleDetailActivity (a friend-detail
 * presenter, a fans/follow presenter and a SharePreferenceHelper) from Dagger Providers. The
 * providers are captured once, by the constructor or by create. Each injectMembers call asks every
 * provider for a value and assigns it through the static inject methods. Those methods write the
 * activity's fields directly, so the fields must be visible within this package.
 */
package com.welreria.social.view.rapp.ui.friendarticledetail.activity;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocailFriendDetailContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFriendArticleDetailActivity_MembersInjector
    implements MembersInjector<SocialFriendArticleDetailActivity> {
  private final Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider;

  private final Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public SocialFriendArticleDetailActivity_MembersInjector(
      Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.fansPresenterProvider = fansPresenterProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Static factory that does the same as the constructor; its argument order matches the
   * constructor, presenter first.
   */
  public static MembersInjector<SocialFriendArticleDetailActivity> create(
      Provider<SocailFriendDetailContract.SocailActivityFriendDetailsPresenter> presenterProvider,
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new SocialFriendArticleDetailActivity_MembersInjector(presenterProvider, fansPresenterProvider, sharePreferenceHelperProvider);
  }

  /**
   * Providers are queried at injection time, so scoping decides whether values are shared.
   * Assignment runs presenter, fans presenter, helper, so a failing get() leaves the later fields
   * unset.
   */
  @Override
  public void injectMembers(SocialFriendArticleDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFansPresenter(instance, fansPresenterProvider.get());
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  /**
   * These static setters let other generated code assign a single field without building an
   * injector.
   */
  public static void injectPresenter(SocialFriendArticleDetailActivity instance,
      SocailFriendDetailContract.SocailActivityFriendDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFansPresenter(SocialFriendArticleDetailActivity instance,
      SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }

  public static void injectSharePreferenceHelper(SocialFriendArticleDetailActivity instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }
}
