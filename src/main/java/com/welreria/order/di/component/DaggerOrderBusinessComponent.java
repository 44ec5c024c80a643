/*
 * Implements OrderBusinessComponent. The Builder collects an AppComponent and an optional
 * OrderBusinessModule, and the constructor wires the providers once in initialize. DataManager
 * always comes from the AppComponent and feeds the three module factories that make the preference
 * helper and the two API objects. Those three are wrapped in DoubleCheck, so each is created on
 * first request and then reused for the life of this component instance. getOrderRepository, by
 * contrast, builds a new OrderRepository on every call around the shared API instances.
 */
package com.welreria.order.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.order.api.OrderAccessoriesMallApi;
import com.welreria.order.api.OrderMainApi;
import com.welreria.order.di.module.OrderBusinessModule;
import com.welreria.order.di.module.OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory;
import com.welreria.order.di.module.OrderBusinessModule_ProviderOrderMainApiFactory;
import com.welreria.order.di.module.OrderBusinessModule_ProviderSharePreferenceHelperFactory;
import com.welreria.order.model.OrderRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderBusinessComponent implements OrderBusinessComponent {
  private Provider<OrderAccessoriesMallApi> providerOrderAccessoriesMallApiProvider;

  private Provider<OrderMainApi> providerOrderMainApiProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<SharePreferenceHelper> providerSharePreferenceHelperProvider;

  private final AppComponent appComponent;

  private DaggerOrderBusinessComponent(OrderBusinessModule orderBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(orderBusinessModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final OrderBusinessModule orderBusinessModuleParam,
      final AppComponent appComponentParam) {
    // Wraps the AppComponent instead of reading DataManager now, so DataManager is fetched only
    // when a factory first needs it.
    this.getDataManagerProvider = new AppComponentGetDataManager(appComponentParam);

    // DoubleCheck caches the first result behind a lock. Without it, every get would call the
    // module again and hand out a different helper.
    this.providerSharePreferenceHelperProvider = DoubleCheck.provider(OrderBusinessModule_ProviderSharePreferenceHelperFactory.create(orderBusinessModuleParam, getDataManagerProvider));

    this.providerOrderMainApiProvider = DoubleCheck.provider(OrderBusinessModule_ProviderOrderMainApiFactory.create(orderBusinessModuleParam, getDataManagerProvider));

    this.providerOrderAccessoriesMallApiProvider = DoubleCheck.provider(OrderBusinessModule_ProviderOrderAccessoriesMallApiFactory.create(orderBusinessModuleParam, getDataManagerProvider));

  }

  @Override
  public DataManager getDataManager() {
    // Goes straight to the AppComponent on each call, not through getDataManagerProvider. A null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return providerSharePreferenceHelperProvider.get();
  }

  @Override
  public OrderRepository getOrderRepository() {
    // Not scoped: two calls give two repositories, but both wrap the same cached API objects.
    return new OrderRepository(providerOrderMainApiProvider.get(), providerOrderAccessoriesMallApiProvider.get());
  }

  private static class AppComponentGetDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private OrderBusinessModule orderBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder orderBusinessModule(OrderBusinessModule orderBusinessModule) {
      this.orderBusinessModule = Preconditions.checkNotNull(orderBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new default OrderBusinessModule. A missing AppComponent
     * makes checkBuilderRequirement throw IllegalStateException, so appComponent must be set
     * before build.
     */
    public OrderBusinessComponent build() {
      if (orderBusinessModule == null) {
        this.orderBusinessModule = new OrderBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerOrderBusinessComponent(orderBusinessModule, appComponent);
    }
  }
}
