/*
 * Builds the business-level object graph from an AppComponent. The DataManager is read from the
 * app component. VehicleBusinessModule turns it into the two remote API objects and the
 * SharePreferenceHelper, and the repository is built from the two APIs. Every provider except the
 * DataManager one is wrapped in DoubleCheck, so each of those objects is created on first request
 * and then reused for the life of this component. Instances come only from Builder, which needs an
 * AppComponent before build().
 */
package com.welreria.carcontrol.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.di.module.VehicleBusinessModule;
import com.welreria.carcontrol.di.module.VehicleBusinessModule_ProvideVehicleVChatApiFactory;
import com.welreria.carcontrol.di.module.VehicleBusinessModule_ProviderRemoteServiceFactory;
import com.welreria.carcontrol.di.module.VehicleBusinessModule_ProviderSpHelperFactory;
import com.welreria.carcontrol.model.VehicleShowRoomApi;
import com.welreria.carcontrol.model.VehicleShowRoomRepository;
import com.welreria.carcontrol.model.VehicleShowRoomRepository_Factory;
import com.welreria.carcontrol.model.VehicleVChatApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVehicleBusinessComponent implements VehicleBusinessComponent {
    private Provider<DataManager> getDataManagerProvider;

    private Provider<VehicleShowRoomApi> providerRemoteServiceProvider;

    private Provider<VehicleVChatApi> provideVehicleVChatApiProvider;

    private Provider<VehicleShowRoomRepository> vehicleShowRoomRepositoryProvider;

    private Provider<SharePreferenceHelper> providerSpHelperProvider;

    /**
     * Kept so getDataManager can ask the app component on every call rather than going through a
     * cached provider.
     */
    private final AppComponent appComponent;

    private DaggerVehicleBusinessComponent(VehicleBusinessModule vehicleBusinessModuleParam,
        AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        initialize(vehicleBusinessModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the DataManager provider must exist before the module factories that take it,
     * and both API providers must exist before the repository factory that takes them. Nothing is
     * constructed here, only wired, so the first real construction happens on the first get().
     */
    private void initialize(final VehicleBusinessModule vehicleBusinessModuleParam,
        final AppComponent appComponentParam) {
        this.getDataManagerProvider = new AppComponentGetDataManager(appComponentParam);
        this.providerRemoteServiceProvider =
            DoubleCheck.provider(VehicleBusinessModule_ProviderRemoteServiceFactory.create(
                vehicleBusinessModuleParam, getDataManagerProvider));
        this.provideVehicleVChatApiProvider =
            DoubleCheck.provider(VehicleBusinessModule_ProvideVehicleVChatApiFactory.create(
                vehicleBusinessModuleParam, getDataManagerProvider));
        // The repository receives the cached API providers, so it shares the same two API
        // instances as anything else in this component.
        this.vehicleShowRoomRepositoryProvider =
            DoubleCheck.provider(VehicleShowRoomRepository_Factory.create(providerRemoteServiceProvider,
                provideVehicleVChatApiProvider));
        this.providerSpHelperProvider =
            DoubleCheck.provider(VehicleBusinessModule_ProviderSpHelperFactory.create(
                vehicleBusinessModuleParam, getDataManagerProvider));
    }

    /**
     * Implements the method inherited through BaseComponent. It is not cached, so each call goes
     * to the app component, and a null result fails with a NullPointerException.
     */
    @Override
    public DataManager getDataManager() {
        return Preconditions.checkNotNull(appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VehicleShowRoomRepository getRepository() {
        return vehicleShowRoomRepositoryProvider.get();
    }

    @Override
    public SharePreferenceHelper getSharePreferenceHelper() {
        return providerSpHelperProvider.get();
    }

    /**
     * Adapts the app component's getDataManager to a Provider so the module factories can take it.
     * The same null check runs on every get().
     */
    private static class AppComponentGetDataManager implements Provider<DataManager> {
        private final AppComponent appComponent;

        AppComponentGetDataManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private VehicleBusinessModule vehicleBusinessModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument fails at once with a NullPointerException, not later at build time.
         */
        public Builder vehicleBusinessModule(VehicleBusinessModule vehicleBusinessModule) {
            this.vehicleBusinessModule = Preconditions.checkNotNull(vehicleBusinessModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is optional and defaults to a new VehicleBusinessModule. The app component is
         * required: if appComponent(...) was never called, checkBuilderRequirement throws
         * IllegalStateException.
         */
        public VehicleBusinessComponent build() {
            if (vehicleBusinessModule == null) {
                this.vehicleBusinessModule = new VehicleBusinessModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerVehicleBusinessComponent(vehicleBusinessModule, appComponent);
        }
    }
}
