/*
 * Dagger component that builds the live module's service, repository and preference helper from an
 * AppComponent and a LiveRoomBusinessModule. The Builder checks its inputs, supplies a default
 * module and passes both to the constructor, which wires the providers once. Each scoped provider
 * is wrapped in DoubleCheck, so the first get creates the object and later gets return the same
 * one. The live service feeds the repository, and both the service and the preference helper take
 * the DataManager from the app component.
 */
package com.welreria.live.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.live.config.api.LiveService;
import com.welreria.live.di.module.LiveRoomBusinessModule;
import com.welreria.live.model.repository.LiveRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Business-scoped component of the live module, built on AppComponent. The live service, the
 * repository and the preference helper are created once per component and then reused.
 */
public final class DaggerLiveRoomBusinessComponent implements LiveRoomBusinessComponent {
  private final AppComponent appComponent;

  private Provider<LiveService> provideLiveServiceProvider;

  private Provider<LiveRepository> liveRepositoryProvider;

  private Provider<SharePreferenceHelper> provideSharePreferenceHelperProvider;

  private DaggerLiveRoomBusinessComponent(LiveRoomBusinessModule liveRoomBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(liveRoomBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LiveRoomBusinessModule liveRoomBusinessModuleParam, final AppComponent appComponentParam) {
    // Unscoped, so each get asks the app component again. A null DataManager throws a
    // NullPointerException here.
    Provider<DataManager> dataManagerProvider = () -> Preconditions.checkNotNull(appComponentParam.getDataManager(), "Cannot return null from a non-@Nullable component method");
    // DoubleCheck runs the module method once per component, even with concurrent gets. A null
    // return throws instead of being cached.
    this.provideLiveServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        liveRoomBusinessModuleParam.provideLiveService(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    // The repository receives the component's single live service, so every repository from this
    // component shares one API object.
    this.liveRepositoryProvider = DoubleCheck.provider(() -> new LiveRepository(provideLiveServiceProvider.get()));
    this.provideSharePreferenceHelperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(
        liveRoomBusinessModuleParam.provideSharePreferenceHelper(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public DataManager getDataManager() {
    // Not cached: each call returns whatever the app component returns at that moment.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LiveRepository getRepository() {
    // Repeated calls on one component return the same repository.
    return liveRepositoryProvider.get();
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSharePreferenceHelperProvider.get();
  }

  public static final class Builder {
    private LiveRoomBusinessModule liveRoomBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder liveRoomBusinessModule(LiveRoomBusinessModule liveRoomBusinessModuleParam) {
      // A null argument throws at once rather than at build time.
      this.liveRoomBusinessModule = Preconditions.checkNotNull(liveRoomBusinessModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public LiveRoomBusinessComponent build() {
      // The module has no required arguments, so a new one is made when none was set.
      if (liveRoomBusinessModule == null) {
        this.liveRoomBusinessModule = new LiveRoomBusinessModule();
      }
      // Unlike the module, the app component has no default, so this throws IllegalStateException
      // if it was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveRoomBusinessComponent(liveRoomBusinessModule, appComponent);
    }
  }
}
