/*
 * Adapts FeedbackBusinessModule.provideRemoteService to Dagger's Factory interface: each get pulls
 * a DataManager from the given provider and passes it to the module method. The factory caches
 * nothing itself; the single shared FeedbackApi comes from the DoubleCheck wrapper applied in
 * DaggerFeedbackBusinessComponent.
 */
package com.rm.module.feedback.di;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.module.feedback.api.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackBusinessModule_ProvideRemoteServiceFactory
    implements Factory<FeedbackApi> {
  private final FeedbackBusinessModule module;

  private final Provider<DataManager> dataManagerProvider;

  public FeedbackBusinessModule_ProvideRemoteServiceFactory(FeedbackBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FeedbackApi get() {
    return proxyProvideRemoteService(module, dataManagerProvider.get());
  }

  public static FeedbackBusinessModule_ProvideRemoteServiceFactory create(
      FeedbackBusinessModule module,
      Provider<DataManager> dataManagerProvider) {
    return new FeedbackBusinessModule_ProvideRemoteServiceFactory(module, dataManagerProvider);
  }

  public static FeedbackApi proxyProvideRemoteService(FeedbackBusinessModule instance,
      DataManager dataManager) {
    // The binding is not marked Nullable, so a null from provideRemoteService is rejected here
    // with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRemoteService(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
