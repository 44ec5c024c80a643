/*
 * Adapts provideSPHelper to a Dagger Factory. Each get takes a DataManager from the provider and
 * returns that manager's preference helper. The factory keeps no state beyond its two constructor
 * arguments, so it is the business component's DoubleCheck wrapper that makes one helper shared.
 */
package com.welreria.login.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginBusinessModule_ProvideSPHelperFactory implements Factory<SharePreferenceHelper> {
  private final LoginBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public LoginBusinessModule_ProvideSPHelperFactory(LoginBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static LoginBusinessModule_ProvideSPHelperFactory create(LoginBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new LoginBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(LoginBusinessModule instance,
      DataManager dataManager) {
    // A null helper from getSPHelper throws NullPointerException here, so presenters and managers
    // never get null.
    return Preconditions.checkNotNull(instance.provideSPHelper(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
