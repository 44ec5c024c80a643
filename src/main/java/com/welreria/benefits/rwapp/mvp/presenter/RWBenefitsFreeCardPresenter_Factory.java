/*
 * Builds RWBenefitsFreeCardPresenter instances for dagger. It holds providers for the repository
 * and the preference helper. Each get call pulls a value from both providers and passes them to
 * the injected constructor. create wraps existing providers, while newRWBenefitsFreeCardPresenter
 * builds directly from ready values.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RWBenefitsFreeCardPresenter_Factory implements Factory<RWBenefitsFreeCardPresenter> {
  private final Provider<RWBenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RWBenefitsFreeCardPresenter_Factory(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RWBenefitsFreeCardPresenter get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // they are provided, not on this factory.
    return newRWBenefitsFreeCardPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RWBenefitsFreeCardPresenter_Factory create(Provider<RWBenefitsMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RWBenefitsFreeCardPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static RWBenefitsFreeCardPresenter newRWBenefitsFreeCardPresenter(RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RWBenefitsFreeCardPresenter(repository, sharePreferenceHelper);
  }
}
