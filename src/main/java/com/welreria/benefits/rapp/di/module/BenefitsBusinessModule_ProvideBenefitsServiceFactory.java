/*
 * Builds the BenefitsMainApi instance for injection by pulling a DataManager from its provider and
 * passing it to BenefitsBusinessModule.provideBenefitsService, rejecting a null result.
 */
package com.welreria.benefits.rapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.benefits.api.BenefitsMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitsBusinessModule_ProvideBenefitsServiceFactory
    implements Factory<BenefitsMainApi> {
  private final BenefitsBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public BenefitsBusinessModule_ProvideBenefitsServiceFactory(
      BenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BenefitsMainApi get() {
    // Asks the provider for a DataManager on every call and routes through the static method, so
    // both entry points share the same null check.
    return proxyProvideBenefitsService(module, dataManagerProvider.get());
  }

  public static BenefitsBusinessModule_ProvideBenefitsServiceFactory create(
      BenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new BenefitsBusinessModule_ProvideBenefitsServiceFactory(module, dataManagerProvider);
  }

  public static BenefitsMainApi proxyProvideBenefitsService(
      BenefitsBusinessModule instance, DataManager dataManager) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, so callers never receive a null API client.
    return Preconditions.checkNotNull(
        instance.provideBenefitsService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
