/*
 * Implements ServiceShopBusinessComponent by wiring providers once per instance. The builder
 * collects a required AppComponent and a ServiceShopBusinessModule that is defaulted when absent,
 * and the constructor hands both to initialize. The getters then read the cached providers. The
 * DataManager from AppComponent feeds the module's two API factories and its preference-helper
 * factory, and the two APIs feed the repository factory. Wrapping these in DoubleCheck makes each
 * object created once, on first request, and shared by every later caller of this component
 * instance.
 */
package com.welreria.serviceshop.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.api.ServiceShopMainApi;
import com.welreria.serviceshop.api.ServiceVChatApi;
import com.welreria.serviceshop.di.module.ServiceShopBusinessModule;
import com.welreria.serviceshop.di.module.ServiceShopBusinessModule_ProvideSPHelperFactory;
import com.welreria.serviceshop.di.module.ServiceShopBusinessModule_ProvideServiceShopServiceFactory;
import com.welreria.serviceshop.di.module.ServiceShopBusinessModule_ProvideServiceVChatApiFactory;
import com.welreria.serviceshop.model.ServiceShopMainRepository;
import com.welreria.serviceshop.model.ServiceShopMainRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerServiceShopBusinessComponent
        implements ServiceShopBusinessComponent {
    /**
     * Kept only for getDataManager; the providers below capture the same component through
     * initialize.
     */
    private final AppComponent appComponent;

    private Provider<DataManager> getDataManagerProvider;

    private Provider<ServiceShopMainApi> provideServiceShopServiceProvider;

    private Provider<ServiceVChatApi> provideServiceVChatApiProvider;

    private Provider<ServiceShopMainRepository> serviceShopMainRepositoryProvider;

    private Provider<SharePreferenceHelper> provideSPHelperProvider;

    private DaggerServiceShopBusinessComponent(ServiceShopBusinessModule serviceShopBusinessModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(serviceShopBusinessModuleParam, appComponentParam);
    }

    public static final class Builder {
        private ServiceShopBusinessModule serviceShopBusinessModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Optional: build substitutes a module made with the no-argument constructor when this is
         * not called.
         */
        public Builder serviceShopBusinessModule(ServiceShopBusinessModule serviceShopBusinessModule) {
            this.serviceShopBusinessModule = Preconditions.checkNotNull(serviceShopBusinessModule);
            return this;
        }


        /**
         * Required: checkNotNull rejects null here, and build throws an IllegalStateException if
         * this setter was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ServiceShopBusinessComponent build() {
            if (serviceShopBusinessModule == null) {
                this.serviceShopBusinessModule = new ServiceShopBusinessModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerServiceShopBusinessComponent(serviceShopBusinessModule, appComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters because each factory receives provider fields already set. Moving
     * the repository line above the two API lines would hand it null providers.
     */
    private void initialize(final ServiceShopBusinessModule serviceShopBusinessModuleParam, final AppComponent appComponentParam) {
        this.getDataManagerProvider = new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponentParam);
        this.provideServiceShopServiceProvider = DoubleCheck.provider(ServiceShopBusinessModule_ProvideServiceShopServiceFactory.create(serviceShopBusinessModuleParam, getDataManagerProvider));
        this.provideServiceVChatApiProvider = DoubleCheck.provider(ServiceShopBusinessModule_ProvideServiceVChatApiFactory.create(serviceShopBusinessModuleParam, getDataManagerProvider));
        // The repository receives memoized API providers, so it is built with the one instance of
        // each API type that this component creates.
        this.serviceShopMainRepositoryProvider = DoubleCheck.provider(ServiceShopMainRepository_Factory.create(provideServiceShopServiceProvider, provideServiceVChatApiProvider));
        this.provideSPHelperProvider = DoubleCheck.provider(ServiceShopBusinessModule_ProvideSPHelperFactory.create(serviceShopBusinessModuleParam, getDataManagerProvider));
    }

    /**
     * Not cached: every call asks the AppComponent again and throws NullPointerException with the
     * given message if it yields null.
     */
    @Override
    public DataManager getDataManager() {
        return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ServiceShopMainRepository getRepository() {
        return serviceShopMainRepositoryProvider.get();
    }

    @Override
    public SharePreferenceHelper getSharePreferenceHelper() {
        return provideSPHelperProvider.get();
    }

    /**
     * Adapts AppComponent.getDataManager into a Provider so the module factories can defer the
     * lookup; each get repeats the call and the null check.
     */
    private static final class com_rm_lib_basemodule_di_component_AppComponent_getDataManager implements Provider<DataManager> {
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
