/*
 * Dagger factory that builds RWBenefitsViewServicePresenter from a repository provider and a
 * preference-helper provider.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class RWBenefitsViewServicePresenter_Factory implements Factory<RWBenefitsViewServicePresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsViewServicePresenter_Factory(Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  // Reads both providers on every call, so each get creates a new presenter; whether the
  // dependencies are shared depends on the providers.
  @Override
  public RWBenefitsViewServicePresenter get() {
    return new RWBenefitsViewServicePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  // Static helper with the same effect as the constructor.
  public static RWBenefitsViewServicePresenter_Factory create(
      Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsViewServicePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  // Creates a presenter from instances already in hand, without going through any provider.
  public static RWBenefitsViewServicePresenter newRWBenefitsViewServicePresenter(
      RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsViewServicePresenter(repository, sharePreferenceHelper);
  }
}
