/*
 * Dagger Factory for the shared-preferences helper. On get(), it pulls a DataManager from the
 * stored provider and passes it to the module's provideSPHelper through the static proxy. The
 * proxy can also be called directly with an existing DataManager. A null helper is rejected with a
 * NullPointerException carrying the given message.
 */
package com.welreria.pay.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final PayBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public PayBusinessModule_ProvideSPHelperFactory(PayBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    // The DataManager is fetched at call time rather than at construction, so every get() asks the
    // provider again.
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static PayBusinessModule_ProvideSPHelperFactory create(PayBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new PayBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(PayBusinessModule instance,
      DataManager manager) {
    return Preconditions.checkNotNull(instance.provideSPHelper(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
