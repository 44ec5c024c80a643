/*
 * Assembles the feedback business graph: the builder takes a required AppComponent and an optional
 * FeedbackBusinessModule, and the constructor wires a provider chain from the AppComponent's
 * DataManager through the module's factory to a FeedbackApi. The FeedbackApi provider is wrapped
 * in DoubleCheck, so one FeedbackApi is created per component instance on first use and then
 * reused. Each getRepository call builds a new FeedbackRepository around that shared FeedbackApi,
 * while getDataManager simply delegates to the AppComponent.
 */
package com.rm.module.feedback.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.module.feedback.api.FeedbackApi;
import com.rm.module.feedback.api.FeedbackRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackBusinessComponent implements FeedbackBusinessComponent {
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<FeedbackApi> provideRemoteServiceProvider;

  private DaggerFeedbackBusinessComponent(FeedbackBusinessModule feedbackBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(feedbackBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FeedbackBusinessModule feedbackBusinessModuleParam,
      final AppComponent appComponentParam) {
    // The DataManager is not captured here; the provider asks the AppComponent for it each time it
    // is queried.
    this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
    // DoubleCheck keeps the first FeedbackApi the factory returns, which gives the BusinessScope
    // on provideRemoteService its effect; without it every repository would trigger a new
    // createApi call.
    this.provideRemoteServiceProvider = DoubleCheck.provider(
        FeedbackBusinessModule_ProvideRemoteServiceFactory.create(feedbackBusinessModuleParam,
            getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    return Preconditions.checkNotNull(appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackRepository getRepository() {
    // A new repository on every call; only the FeedbackApi inside it is shared across calls.
    return new FeedbackRepository(provideRemoteServiceProvider.get());
  }

  public static final class Builder {
    private FeedbackBusinessModule feedbackBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder feedbackBusinessModule(FeedbackBusinessModule feedbackBusinessModule) {
      this.feedbackBusinessModule = Preconditions.checkNotNull(feedbackBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedbackBusinessComponent build() {
      // The module takes no constructor arguments, so a default one is made when none was set; the
      // AppComponent has no such fallback and the next line throws IllegalStateException if it is
      // missing.
      if (feedbackBusinessModule == null) {
        this.feedbackBusinessModule = new FeedbackBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFeedbackBusinessComponent(feedbackBusinessModule, appComponent);
    }
  }

  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null DataManager from the AppComponent fails here with NullPointerException instead of
      // reaching the factory.
      return Preconditions.checkNotNull(appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
