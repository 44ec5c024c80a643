/*
 * Dagger's implementation of ShopBusinessComponent. It takes its DataManager from an AppComponent
 * that must be supplied, and builds ShopApi and SharePreferenceHelper through the module's
 * factories. Each of those two is wrapped in DoubleCheck, so it is created once per component
 * instance and then reused. Repositories are new on every request but share that single ShopApi.
 * Builder fills in a default ShopBusinessModule when none is given, so appComponent is the only
 * required input.
 */
package com.welreria.shop.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.shop.api.ShopApi;
import com.welreria.shop.model.ShopRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerShopBusinessComponent implements ShopBusinessComponent {
  private final AppComponent appComponent;

  // Not cached: each get asks the app component again.
  private Provider<DataManager> getDataManagerProvider;

  private Provider<ShopApi> provideRemoteServiceProvider;

  private Provider<SharePreferenceHelper> provideSPHelperProvider;

  private DaggerShopBusinessComponent(ShopBusinessModule shopBusinessModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(shopBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ShopBusinessModule shopBusinessModuleParam,
      final AppComponent appComponentParam) {
    // The DataManager provider has to exist first, because both module factories are built on top
    // of it.
    this.getDataManagerProvider = new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponentParam);
    this.provideRemoteServiceProvider = DoubleCheck.provider(ShopBusinessModule_ProvideRemoteServiceFactory.create(shopBusinessModuleParam, getDataManagerProvider));
    this.provideSPHelperProvider = DoubleCheck.provider(ShopBusinessModule_ProvideSPHelperFactory.create(shopBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Throws NullPointerException with this message if the app component returns null.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ShopRepository getRepository() {
    // Each call makes a new repository around the same memoised ShopApi.
    return new ShopRepository(provideRemoteServiceProvider.get());
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return provideSPHelperProvider.get();
  }

  public static final class Builder {
    private ShopBusinessModule shopBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder shopBusinessModule(ShopBusinessModule shopBusinessModule) {
      this.shopBusinessModule = Preconditions.checkNotNull(shopBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent was not set. ShopBusinessProvider sets only
     * appComponent, so the default module is used there.
     */
    public ShopBusinessComponent build() {
      if (shopBusinessModule == null) {
        this.shopBusinessModule = new ShopBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShopBusinessComponent(shopBusinessModule, appComponent);
    }
  }

  // Adapts AppComponent.getDataManager to a Provider and rejects null results.
  private static class com_rm_lib_basemodule_di_component_AppComponent_getDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    com_rm_lib_basemodule_di_component_AppComponent_getDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
