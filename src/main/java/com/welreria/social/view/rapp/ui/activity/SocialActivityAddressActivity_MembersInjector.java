/*
 * Supplies a SocialActivityAddressActivity with its presenter and its SharePreferenceHelper by
 * assigning two of its fields directly. The constructor, or the static create factory, keeps one
 * provider for each dependency. injectMembers takes one instance from each provider and passes it
 * to the matching static inject method. The static methods can also be called on their own.
 * Because they write the fields directly, those fields must be visible within this package.
 */
package com.welreria.social.view.rapp.ui.activity;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocialActivityAddressContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialActivityAddressActivity_MembersInjector
    implements MembersInjector<SocialActivityAddressActivity> {

  private final Provider<SocialActivityAddressContract.ISocialActivityAddressPresenter>
      mPresenterProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;


  public SocialActivityAddressActivity_MembersInjector(
      Provider<SocialActivityAddressContract.ISocialActivityAddressPresenter> mPresenterProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider
  ) {
    this.mPresenterProvider = mPresenterProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  public static MembersInjector<SocialActivityAddressActivity> create(
      Provider<SocialActivityAddressContract.ISocialActivityAddressPresenter> mPresenterProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider
  ) {
    return new SocialActivityAddressActivity_MembersInjector(mPresenterProvider,sharePreferenceHelperProvider);
  }

  @Override
  public void injectMembers(SocialActivityAddressActivity instance) {
    // The presenter is assigned before the helper. Each get() call takes whatever instance the
    // provider's binding yields at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  public static void injectMPresenter(SocialActivityAddressActivity instance,
      SocialActivityAddressContract.ISocialActivityAddressPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectSharePreferenceHelper(SocialActivityAddressActivity instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }

}
