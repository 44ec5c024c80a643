/*
 * Builds RWBenefitsMainPresenter instances for dagger. It keeps providers for the repository and
 * the preference helper, and get reads both and calls the injected constructor. create wraps the
 * providers, and newRWBenefitsMainPresenter takes ready values.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RWBenefitsMainPresenter_Factory implements Factory<RWBenefitsMainPresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsMainPresenter_Factory(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RWBenefitsMainPresenter get() {
    // Both providers are read on each call, so whether presenters share a repository depends on
    // how that provider is scoped.
    return newRWBenefitsMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RWBenefitsMainPresenter_Factory create(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static RWBenefitsMainPresenter newRWBenefitsMainPresenter(RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsMainPresenter(repository, sharePreferenceHelper);
  }
}
