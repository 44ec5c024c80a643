/*
 * Wires the app's DataManager. An HttpHelper supplied by AppModule and a single
 * SharePreferenceHelper are fed into one cached DataManager. An instance is obtained only through
 * the Builder, which requires an AppModule.
 */
package com.rm.lib.basemodule.di.component;

import com.rm.kit.http.HttpHelper;
import com.rm.lib.basemodule.di.module.AppModule;
import com.rm.lib.basemodule.di.module.AppModule_GetHttpHelperFactory;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.DataManager_Factory;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<HttpHelper> getHttpHelperProvider;

  private Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  private DaggerAppComponent(AppModule appModule) {
    initialize(appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModule) {

    // Not wrapped in DoubleCheck, so each get asks AppModule again; here only the one DataManager
    // build consumes it.
    this.getHttpHelperProvider =
        AppModule_GetHttpHelperFactory.create(appModule);

    // DoubleCheck makes the SharePreferenceHelper a single instance for this component.
    this.sharePreferenceHelperProvider =
        DoubleCheck.provider(SharePreferenceHelper_Factory.create());

    // DoubleCheck caches the first instance, so every getDataManager call returns the same
    // DataManager.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(getHttpHelperProvider, sharePreferenceHelperProvider));
  }

  @Override
  public DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Throws if appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null at once, not at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
