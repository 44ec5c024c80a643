/*
 * Dagger factory that turns a DataManager provider into a ShopApi by calling
 * ShopBusinessModule.provideRemoteService. It does no caching of its own: every get reads the
 * DataManager again and builds a new API object. DaggerShopBusinessComponent wraps it in
 * DoubleCheck, so within a component the module method runs only once.
 */
package com.welreria.shop.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.shop.api.ShopApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ShopBusinessModule_ProvideRemoteServiceFactory implements Factory<ShopApi> {
  private final ShopBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ShopBusinessModule_ProvideRemoteServiceFactory(ShopBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShopApi get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static ShopBusinessModule_ProvideRemoteServiceFactory create(ShopBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new ShopBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static ShopApi proxyProvideRemoteService(ShopBusinessModule instance,
      DataManager dataManager) {
    // A null result from the module throws NullPointerException with this message, not a null
    // binding.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
