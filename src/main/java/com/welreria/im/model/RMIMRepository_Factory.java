/*
 * Dagger-style factory that builds RMIMRepository from three Providers. create stores the
 * providers, and get resolves each one and calls the injected constructor. newRMIMRepository
 * builds an instance directly from dependencies that are already resolved.
 */
package com.welreria.im.model;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.api.DealerApi;
import com.welreria.im.api.IMDelegateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RMIMRepository_Factory implements Factory<RMIMRepository> {
  private final Provider<DealerApi> dealerServiceProvider;

  private final Provider<IMDelegateApi> imDelegateApiProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RMIMRepository_Factory(
      Provider<DealerApi> dealerServiceProvider,
      Provider<IMDelegateApi> imDelegateApiProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.dealerServiceProvider = dealerServiceProvider;
    this.imDelegateApiProvider = imDelegateApiProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RMIMRepository get() {
    // Each call asks every provider again and constructs a new repository. Any sharing of
    // instances depends on what the providers return.
    return new RMIMRepository(
        dealerServiceProvider.get(),
        imDelegateApiProvider.get(),
        sharePreferenceHelperProvider.get());
  }

  public static RMIMRepository_Factory create(
      Provider<DealerApi> dealerServiceProvider,
      Provider<IMDelegateApi> imDelegateApiProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RMIMRepository_Factory(dealerServiceProvider, imDelegateApiProvider, sharePreferenceHelperProvider);
  }

  /**
   * Skips the providers, for callers that already hold the three dependencies.
   */
  public static RMIMRepository newRMIMRepository(
      DealerApi dealerService,
      IMDelegateApi imDelegateApi,
      SharePreferenceHelper sharePreferenceHelper) {
    return new RMIMRepository(dealerService, imDelegateApi, sharePreferenceHelper);
  }
}
