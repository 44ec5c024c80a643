/*
 * Adapts provideSPHelper to a Provider of SharePreferenceHelper. Each get call obtains a
 * DataManager from dataManagerProvider and asks the module for that DataManager's helper through
 * proxyProvideSPHelper. That method refuses a null result. The factory keeps no instance of its
 * own, so repeated get calls repeat the whole lookup.
 */
package com.welreria.benefits.rwapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RWBenefitsBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final RWBenefitsBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public RWBenefitsBusinessModule_ProvideSPHelperFactory(RWBenefitsBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static RWBenefitsBusinessModule_ProvideSPHelperFactory create(
      RWBenefitsBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new RWBenefitsBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  /**
   * A null helper from getSPHelper becomes a NullPointerException here rather than reaching a
   * presenter.
   */
  public static SharePreferenceHelper proxyProvideSPHelper(RWBenefitsBusinessModule instance,
      DataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
