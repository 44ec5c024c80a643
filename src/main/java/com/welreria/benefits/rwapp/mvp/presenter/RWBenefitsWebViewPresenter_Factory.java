/*
 * Dagger factory that builds RWBenefitsWebViewPresenter from a repository provider and a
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
public final class RWBenefitsWebViewPresenter_Factory implements Factory<RWBenefitsWebViewPresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsWebViewPresenter_Factory(Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  // Pulls fresh values from both providers on every call and wraps them in a new presenter;
  // sharing depends on the providers' scope.
  @Override
  public RWBenefitsWebViewPresenter get() {
    return new RWBenefitsWebViewPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  // Static helper with the same effect as the constructor.
  public static RWBenefitsWebViewPresenter_Factory create(
      Provider<RWBenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsWebViewPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  // Builds a presenter from ready instances, skipping the providers.
  public static RWBenefitsWebViewPresenter newRWBenefitsWebViewPresenter(
      RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsWebViewPresenter(repository, sharePreferenceHelper);
  }
}
