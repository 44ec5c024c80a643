/*
 * Factory that supplies the SharePreferenceHelper by passing a freshly fetched DataManager to the
 * module's provideSPHelper on each get. It keeps no instance between calls, so any
 * one-per-component reuse comes from the DoubleCheck wrapper the component adds.
 */
package com.welreria.point.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PointBusinessModule_ProvideSPHelperFactory
    implements Factory<SharePreferenceHelper> {
  private final PointBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public PointBusinessModule_ProvideSPHelperFactory(
      PointBusinessModule module, Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return proxyProvideSPHelper(module, dataManagerProvider.get());
  }

  public static PointBusinessModule_ProvideSPHelperFactory create(
      PointBusinessModule module, Provider<DataManager> dataManagerProvider) {
    return new PointBusinessModule_ProvideSPHelperFactory(module, dataManagerProvider);
  }

  public static SharePreferenceHelper proxyProvideSPHelper(
      PointBusinessModule instance, DataManager dataManager) {
    // The module result is checked for null here, so a DataManager that returns no helper fails
    // with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideSPHelper(dataManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
