/*
 * Dagger factory for SharePreferenceHelper that passes the DataManager from its provider to
 * ShopBusinessModule.provideSPHelper. Each get calls the module again. The component keeps a
 * single result by wrapping this factory in DoubleCheck.
 */
package com.welreria.shop.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ShopBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final ShopBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public ShopBusinessModule_ProvideSPHelperFactory(ShopBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // Resolves the DataManager at call time, so any failure in the app component shows up here.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static ShopBusinessModule_ProvideSPHelperFactory create(ShopBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new ShopBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(ShopBusinessModule instance,
      DataManager dataManager) {
    // Turns a null helper from the module into a NullPointerException with a fixed message.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
