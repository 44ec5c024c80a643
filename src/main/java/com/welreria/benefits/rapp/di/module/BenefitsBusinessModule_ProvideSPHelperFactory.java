/*
 * Builds the SharePreferenceHelper for injection by pulling a DataManager from its provider and
 * handing it to BenefitsBusinessModule.provideSPHelper, whose result must not be null.
 */
package com.welreria.benefits.rapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitsBusinessModule_ProvideSPHelperFactory
    implements Factory<SharePreferenceHelper> {
  private final BenefitsBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public BenefitsBusinessModule_ProvideSPHelperFactory(
      BenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Resolves the DataManager anew on each get() and routes through the static method so both
    // paths share the null check.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static BenefitsBusinessModule_ProvideSPHelperFactory create(
      BenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new BenefitsBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(
      BenefitsBusinessModule instance, DataManager dataManager) {
    // A null helper from the module makes checkNotNull throw NullPointerException carrying this
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        instance.provideSPHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
