/*
 * Sets the fragment's two presenter fields from Dagger providers. injectMembers asks each provider
 * for an instance and assigns mPresenter first, then mShareTaskPresenter. The static inject
 * methods each assign one field and can be called directly with an instance already in hand,
 * bypassing the providers.
 */
package com.welreria.social.view.rapp.ui.personal;

import com.welreria.social.contract.SocialPersonalSpaceInfoContract.SocialPersonalSpaceInfoPresenter;
import com.welreria.social.contract.SocialShareTaskContract.SocialShareTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPersonalSpacePublishFragment_MembersInjector
    implements MembersInjector<SocialPersonalSpacePublishFragment> {
  private final Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider;

  private final Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider;

  /**
   * Holds the providers without calling them; no presenter is obtained until injectMembers runs.
   */
  public SocialPersonalSpacePublishFragment_MembersInjector(
      Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider,
      Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mShareTaskPresenterProvider = mShareTaskPresenterProvider;
  }

  public static MembersInjector<SocialPersonalSpacePublishFragment> create(
      Provider<SocialPersonalSpaceInfoPresenter> mPresenterProvider,
      Provider<SocialShareTaskPresenter> mShareTaskPresenterProvider) {
    return new SocialPersonalSpacePublishFragment_MembersInjector(mPresenterProvider, mShareTaskPresenterProvider);
  }

  @Override
  public void injectMembers(SocialPersonalSpacePublishFragment instance) {
    // Each injectMembers call calls get() again, so whether the fragment receives a shared or a
    // new presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMShareTaskPresenter(instance, mShareTaskPresenterProvider.get());
  }

  public static void injectMPresenter(SocialPersonalSpacePublishFragment instance,
      SocialPersonalSpaceInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMShareTaskPresenter(SocialPersonalSpacePublishFragment instance,
      SocialShareTaskPresenter mShareTaskPresenter) {
    instance.mShareTaskPresenter = mShareTaskPresenter;
  }
}
