/*
 * Adapts provideRWBenefitsService to a Provider of BenefitsMainApi. Each get call pulls a
 * DataManager from dataManagerProvider and passes it, with the module, to
 * proxyProvideRWBenefitsService. That method calls the module and rejects a null result. Nothing
 * is cached here, so each get returns whatever the module yields for that call; any reuse depends
 * on how the caller wraps this factory.
 */
package com.welreria.benefits.rwapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.benefits.api.BenefitsMainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory implements Factory<BenefitsMainApi> {
  private final RWBenefitsBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory(RWBenefitsBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BenefitsMainApi get() {
    return proxyProvideRWBenefitsService(module, dataManagerProvider.get());
  }

  public static RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory create(
      RWBenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RWBenefitsBusinessModule_ProvideRWBenefitsServiceFactory(module, dataManagerProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if createApi returns null, so
   * callers never receive a null API.
   */
  public static BenefitsMainApi proxyProvideRWBenefitsService(
      RWBenefitsBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideRWBenefitsService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
