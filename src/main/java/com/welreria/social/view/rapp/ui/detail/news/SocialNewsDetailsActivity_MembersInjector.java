/*
 * Fills the three injectable fields of SocialNewsDetailsActivity (a fans/follow presenter, a
 * news-details presenter and a SharePreferenceHelper) from Dagger Providers. The providers are
 * captured once, by the constructor or by create. Each injectMembers call then asks every provider
 * for a value and assigns it through the static inject methods. Those methods write the activity's
 * fields directly, so the fields must be visible within this package.
 */
package com.welreria.social.view.rapp.ui.detail.news;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.social.contract.SocialNewsDetailsContract;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialNewsDetailsActivity_MembersInjector
    implements MembersInjector<SocialNewsDetailsActivity> {
  private final Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider;

  private final Provider<SocialNewsDetailsContract.SocialNewsDetailsPresenter> presenterProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public SocialNewsDetailsActivity_MembersInjector(
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialNewsDetailsContract.SocialNewsDetailsPresenter> presenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.fansPresenterProvider = fansPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SocialNewsDetailsActivity> create(
      Provider<SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter> fansPresenterProvider,
      Provider<SocialNewsDetailsContract.SocialNewsDetailsPresenter> presenterProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new SocialNewsDetailsActivity_MembersInjector(fansPresenterProvider, presenterProvider, sharePreferenceHelperProvider);
  }

  /**
   * Providers are queried when this runs, not at construction, so the values injected depend on
   * each provider's scope. Fields are set in the order fans presenter, presenter, helper, so a
   * get() that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(SocialNewsDetailsActivity instance) {
    injectFansPresenter(instance, fansPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  /**
   * These static setters let other generated code assign one field without building an injector.
   */
  public static void injectFansPresenter(SocialNewsDetailsActivity instance,
      SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter fansPresenter) {
    instance.fansPresenter = fansPresenter;
  }

  public static void injectPresenter(SocialNewsDetailsActivity instance,
      SocialNewsDetailsContract.SocialNewsDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharePreferenceHelper(SocialNewsDetailsActivity instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }
}
