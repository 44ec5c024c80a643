/*
 * Dagger factory for the CommonService binding. get() takes a DataManager from its provider and
 * hands it, with the stored module, to provideCommonService. The factory caches nothing, so each
 * get() runs the module method again. create() builds the factory for component code, and the
 * static proxy lets that code call the module method directly.
 */
package com.welreria.social.view.rapp.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.social.util.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialActivityBusinessModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final SocialActivityBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public SocialActivityBusinessModule_ProvideCommonServiceFactory(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommonService get() {
    return proxyProvideCommonService(module, dataManagerProvider.get());
  }

  public static SocialActivityBusinessModule_ProvideCommonServiceFactory create(
      SocialActivityBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new SocialActivityBusinessModule_ProvideCommonServiceFactory(module, dataManagerProvider);
  }

  public static CommonService proxyProvideCommonService(SocialActivityBusinessModule instance,
      DataManager dataManager) {
    // Throws with this message if the module returns null, since the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideCommonService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
