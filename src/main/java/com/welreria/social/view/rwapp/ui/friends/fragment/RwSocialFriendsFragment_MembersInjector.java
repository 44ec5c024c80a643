/*
 * Fills the two injected fields of RwSocialFriendsFragment, the presenter and the
 * shared-preference helper, from providers given at construction. injectMembers calls get() once
 * on each provider and passes the results to the matching static setters, presenter first. The
 * static setters assign the fields directly, so those fields must stay non-private and visible
 * from this package.
 */
package com.welreria.social.view.rwapp.ui.friends.fragment;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.RwSocialFriendsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RwSocialFriendsFragment_MembersInjector implements MembersInjector<RwSocialFriendsFragment> {
  private final Provider<RwSocialFriendsContract.RwSocialFriendsPresenter> mPresenterProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RwSocialFriendsFragment_MembersInjector(Provider<RwSocialFriendsContract.RwSocialFriendsPresenter> mPresenterProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<RwSocialFriendsFragment> create(Provider<RwSocialFriendsContract.RwSocialFriendsPresenter> mPresenterProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RwSocialFriendsFragment_MembersInjector(mPresenterProvider, sharePreferenceHelperProvider);
  }

  @Override
  public void injectMembers(RwSocialFriendsFragment instance) {
    // Each call asks both providers again, so injecting twice may set different instances if the
    // providers do not return the same one.
    injectMPresenter(instance, mPresenterProvider.get());
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  public static void injectMPresenter(RwSocialFriendsFragment instance,
      RwSocialFriendsContract.RwSocialFriendsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSharePreferenceHelper(RwSocialFriendsFragment instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }
}
