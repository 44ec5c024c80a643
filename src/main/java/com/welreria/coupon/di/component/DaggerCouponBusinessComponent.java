/*
 * Implements CouponBusinessComponent by wiring providers: DataManager comes from the AppComponent
 * on every request, and SharePreferenceHelper and CouponApi are each produced from that
 * DataManager by a CouponBusinessModule factory. The Builder collects the module and the
 * AppComponent. The constructor then stores the AppComponent and calls initialize, which must run
 * before any getter because the getters read the provider fields it sets.
 */
package com.welreria.coupon.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.coupon.api.CouponApi;
import com.welreria.coupon.di.module.CouponBusinessModule;
import com.welreria.coupon.di.module.CouponBusinessModule_ProviderCouponApiFactory;
import com.welreria.coupon.di.module.CouponBusinessModule_ProviderSharePreferenceHelperFactory;
import com.welreria.coupon.model.CouponRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerCouponBusinessComponent implements CouponBusinessComponent {
  private final AppComponent appComponent;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<SharePreferenceHelper> providerSharePreferenceHelperProvider;

  private Provider<CouponApi> providerCouponApiProvider;

  private DaggerCouponBusinessComponent(CouponBusinessModule couponBusinessModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(couponBusinessModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CouponBusinessModule couponBusinessModuleParam,
      final AppComponent appComponentParam) {
    this.getDataManagerProvider = new AppComponentGetDataManagerProvider(appComponentParam);
    // DoubleCheck wraps the factory so the helper is created on the first get, and the same
    // instance is returned afterwards for this component, even across threads.
    this.providerSharePreferenceHelperProvider = DoubleCheck.provider(CouponBusinessModule_ProviderSharePreferenceHelperFactory.create(couponBusinessModuleParam, getDataManagerProvider));
    this.providerCouponApiProvider = DoubleCheck.provider(CouponBusinessModule_ProviderCouponApiFactory.create(couponBusinessModuleParam, getDataManagerProvider));
  }

  @Override
  public DataManager getDataManager() {
    // Throws NullPointerException with the given message if AppComponent returns null.
    return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharePreferenceHelper getSharePreferenceHelper() {
    return providerSharePreferenceHelperProvider.get();
  }

  @Override
  public CouponRepository getCouponRepository() {
    // A new CouponRepository is built on every call, though each one receives the same cached
    // CouponApi.
    return new CouponRepository(providerCouponApiProvider.get());
  }

  public static final class Builder {
    private CouponBusinessModule couponBusinessModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder couponBusinessModule(
        CouponBusinessModule couponBusinessModule) {
      // Passing null throws NullPointerException at once rather than at build time.
      this.couponBusinessModule = Preconditions.checkNotNull(couponBusinessModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponBusinessComponent build() {
      // The module is optional and defaults to a fresh CouponBusinessModule, while a missing
      // AppComponent makes checkBuilderRequirement throw IllegalStateException.
      if (couponBusinessModule == null) {
        this.couponBusinessModule = new CouponBusinessModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCouponBusinessComponent(couponBusinessModule, appComponent);
    }
  }

  private static class AppComponentGetDataManagerProvider implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks AppComponent on each call with no caching, so the memoised providers above reach it
     * only once each.
     */
    @Override
    public DataManager get() {
      return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
