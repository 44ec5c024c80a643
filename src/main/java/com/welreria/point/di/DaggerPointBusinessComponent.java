/*
 * Dagger implementation of PointBusinessComponent. The Builder needs an AppComponent and uses a
 * default PointBusinessModule if none is given, then initialize wires the providers. The
 * DataManager is read from the AppComponent on each request. The PointApi and
 * SharePreferenceHelper are each built at most once per component instance, lazily on first use.
 * getRepository returns a new PointRepository on every call, but all of them share that one
 * PointApi.
 */
package com.welreria.point.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.point.api.PointApi;
import com.welreria.point.model.PointRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPointBusinessComponent implements PointBusinessComponent {
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<PointApi> provideRemoteServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerPointBusinessComponent(
      PointBusinessModule pointBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(pointBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final PointBusinessModule pointBusinessModuleParam, final AppComponent appComponentParam) {

    this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
    // DoubleCheck memoises the factory: the first get builds the API through the module, and later
    // calls return the same instance.
    this.provideRemoteServiceProvider =
        DoubleCheck.provider(
            PointBusinessModule_ProvideRemoteServiceFactory.create(
                pointBusinessModuleParam, getDataManagerProvider));

    this.provideSPHelperProvider =
        DoubleCheck.provider(
            PointBusinessModule_ProvideSPHelperFactory.create(
                pointBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // A null from the AppComponent throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PointRepository getRepository() {
    // A new repository is made on every call; only the PointApi inside it is shared.
    return new PointRepository(provideRemoteServiceProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private PointBusinessModule pointBusinessModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder pointBusinessModule(PointBusinessModule pointBusinessModule) {
      // Passing null fails at once with a NullPointerException rather than later at build time.
      this.pointBusinessModule = Preconditions.checkNotNull(pointBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PointBusinessComponent build() {
      // The module has a no-argument constructor, so leaving it out is allowed. The AppComponent
      // is required, and build throws IllegalStateException if it was never set.
      if (pointBusinessModule == null) {
        this.pointBusinessModule = new PointBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPointBusinessComponent(pointBusinessModule, appComponent);
    }
  }

  private static class AppComponentDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // Reads from the AppComponent on every get and caches nothing, so the caching depends on the
      // DoubleCheck wrappers around the factories.
      return Preconditions.checkNotNull(
          appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
