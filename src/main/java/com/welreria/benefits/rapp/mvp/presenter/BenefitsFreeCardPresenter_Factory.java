/*
 * Dagger factory for BenefitsFreeCardPresenter. It holds providers for the repository and the
 * preference helper, and builds a presenter from their current values on each get call.
 */
package com.welreria.benefits.rapp.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitsFreeCardPresenter_Factory implements Factory<BenefitsFreeCardPresenter> {
  private final Provider<BenefitsMainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public BenefitsFreeCardPresenter_Factory(
      Provider<BenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * No caching here: each call asks both providers again and constructs a new presenter.
   */
  @Override
  public BenefitsFreeCardPresenter get() {
    return newBenefitsFreeCardPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without reading them, so values are fetched
   * only when get runs.
   */
  public static BenefitsFreeCardPresenter_Factory create(
      Provider<BenefitsMainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new BenefitsFreeCardPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Builds a presenter directly from supplied instances, bypassing the providers; get delegates
   * here.
   */
  public static BenefitsFreeCardPresenter newBenefitsFreeCardPresenter(
      BenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new BenefitsFreeCardPresenter(repository, sharePreferenceHelper);
  }
}
