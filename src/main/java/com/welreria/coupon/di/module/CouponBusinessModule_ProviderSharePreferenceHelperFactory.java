/*
 * Adapts CouponBusinessModule.providerSharePreferenceHelper to Factory<SharePreferenceHelper>. The
 * factory holds the module and a DataManager provider. Each get() resolves the DataManager again
 * and calls the module through the static proxy. A null from the module surfaces there as a
 * NullPointerException instead of being injected.
 */
package com.welreria.coupon.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponBusinessModule_ProviderSharePreferenceHelperFactory implements Factory<SharePreferenceHelper> {
  private final CouponBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public CouponBusinessModule_ProviderSharePreferenceHelperFactory(
      CouponBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProviderSharePreferenceHelper(module, dataManagerProvider.get());
  }

  /**
   * Takes the same arguments as the constructor. Neither one checks them for null, so a null
   * provider fails only when get() runs.
   */
  public static CouponBusinessModule_ProviderSharePreferenceHelperFactory create(
      CouponBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new CouponBusinessModule_ProviderSharePreferenceHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProviderSharePreferenceHelper(
      CouponBusinessModule instance, DataManager dataManager) {
    // The message is the only detail reported when getSPHelper() yields null.
    return Preconditions.checkNotNull(instance.providerSharePreferenceHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
