/*
 * Adapts provideRemoteService to a Dagger Factory. Each get pulls a DataManager from the supplied
 * provider and passes it to the module method. The factory keeps no result itself, so the caching
 * comes from the DoubleCheck wrapper that the business component puts around it.
 */
package com.welreria.login.di;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.login.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginBusinessModule_ProvideRemoteServiceFactory implements Factory<LoginApi> {
  private final LoginBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public LoginBusinessModule_ProvideRemoteServiceFactory(LoginBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginApi get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static LoginBusinessModule_ProvideRemoteServiceFactory create(LoginBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new LoginBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static LoginApi proxyProvideRemoteService(LoginBusinessModule instance,
      DataManager dataManager) {
    // A null LoginApi from the module throws NullPointerException with this message, so
    // LoginRepository never receives null.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
