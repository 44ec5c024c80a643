/*
 * Wraps CouponBusinessModule.providerCouponApi as a Factory, so a CouponApi can be obtained on
 * demand. On every call, get() pulls a DataManager from its provider and passes it, together with
 * the module, to the static proxy. The proxy rejects a null result with NullPointerException. This
 * class does no caching: each get() calls the module again.
 */
package com.welreria.coupon.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.coupon.api.CouponApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponBusinessModule_ProviderCouponApiFactory implements Factory<CouponApi> {
  private final CouponBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public CouponBusinessModule_ProviderCouponApiFactory(CouponBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponApi get() {
    return proxyProviderCouponApi(module, dataManagerProvider.get());
  }

  public static CouponBusinessModule_ProviderCouponApiFactory create(
      CouponBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new CouponBusinessModule_ProviderCouponApiFactory(module, dataManagerProvider);
  }

  /**
   * Static, so a caller holding a module and a DataManager can get the API without a factory
   * instance.
   */
  public static CouponApi proxyProviderCouponApi(CouponBusinessModule instance,
      DataManager dataManager) {
    return Preconditions.checkNotNull(instance.providerCouponApi(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
