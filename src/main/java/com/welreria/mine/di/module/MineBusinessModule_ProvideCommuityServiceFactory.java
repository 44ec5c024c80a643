/*
 * Adapts provideCommuityService to Dagger's Factory interface. get pulls a DataManager from the
 * supplied provider and calls the module method, throwing NullPointerException if it returns null.
 * The factory itself caches nothing, so each get() calls createApi again;
 * DaggerMineBusinessComponent wraps it in DoubleCheck so only one instance is made per component.
 */
package com.welreria.mine.di.module;

import com.rm.lib.basemodule.model.DataManager;
import com.welreria.mine.api.CommunityMineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineBusinessModule_ProvideCommuityServiceFactory
    implements Factory<CommunityMineApi> {
  private final MineBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public MineBusinessModule_ProvideCommuityServiceFactory(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommunityMineApi get() {
    // The DataManager is fetched on every call, not captured at construction, so a provider that
    // changes its answer is honoured.
    return proxyProvideCommuityService(module, dataManagerProvider.get());
  }

  public static MineBusinessModule_ProvideCommuityServiceFactory create(
      MineBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new MineBusinessModule_ProvideCommuityServiceFactory(module, dataManagerProvider);
  }

  public static CommunityMineApi proxyProvideCommuityService(
      MineBusinessModule instance, DataManager dataManager) {
    return Preconditions.checkNotNull(
        instance.provideCommuityService(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
