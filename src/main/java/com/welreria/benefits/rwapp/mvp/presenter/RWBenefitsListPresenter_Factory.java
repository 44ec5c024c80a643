/*
 * Builds RWBenefitsListPresenter instances for dagger from two providers, one for the repository
 * and one for the preference helper. get reads both and calls the injected constructor. The static
 * create method wraps providers, and newRWBenefitsListPresenter builds from values already in
 * hand.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RWBenefitsListPresenter_Factory implements Factory<RWBenefitsListPresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsListPresenter_Factory(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RWBenefitsListPresenter get() {
    // Each call reads both providers again, so sharing of the returned objects follows the
    // providers' own scoping.
    return newRWBenefitsListPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RWBenefitsListPresenter_Factory create(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsListPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static RWBenefitsListPresenter newRWBenefitsListPresenter(RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsListPresenter(repository, sharePreferenceHelper);
  }
}
