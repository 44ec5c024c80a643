/*
 * Wires this module's objects: an API service built from the app's DataManager, a repository built
 * on that API, and a shared-preference helper also built from the DataManager. Each of these three
 * is wrapped in DoubleCheck, so it is created on first request and reused for the life of this
 * component. The Builder requires an AppComponent and supplies a default module when none is
 * given.
 */
package com.welreria.pickupcar.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.di.module.PickUpCarBusinessModule;
import com.welreria.pickupcar.di.module.PickUpCarBusinessModule_ProvideRemoteServiceFactory;
import com.welreria.pickupcar.di.module.PickUpCarBusinessModule_ProvideSPHelperFactory;
import com.welreria.pickupcar.model.PickUpCarApi;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.model.repository.PickUpCarRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPickUpCarBusinessComponent implements PickUpCarBusinessComponent {
    private Provider<PickUpCarRepository> pickUpCarRepositoryProvider;

    private Provider<PickUpCarApi> provideRemoteServiceProvider;

    /**
     * Adapter that asks the app component for DataManager on each get; the API and preference
     * factories share this one adapter.
     */
    private Provider<DataManager> getDataManagerProvider;

    private Provider<SharePreferenceHelper> provideSPHelperProvider;

    /**
     * Kept so getDataManager can delegate straight to the app component.
     */
    private final AppComponent appComponent;

    private DaggerPickUpCarBusinessComponent(PickUpCarBusinessModule pickUpCarBusinessModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(pickUpCarBusinessModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new DaggerPickUpCarBusinessComponent.Builder();
    }

    /**
     * The order of steps matters: the API provider must exist before the repository factory
     * receives it, and getDataManagerProvider is assigned inside the first expression so the
     * preference factory below can reuse it.
     */
    private void initialize(final PickUpCarBusinessModule pickUpCarBusinessModuleParam, final AppComponent appComponentParam) {
        this.provideRemoteServiceProvider =
                DoubleCheck.provider(
                        PickUpCarBusinessModule_ProvideRemoteServiceFactory.create(
                                pickUpCarBusinessModuleParam, getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam)));
        // The repository gets the memoised API provider, so it shares the single API instance.
        this.pickUpCarRepositoryProvider =
                DoubleCheck.provider(PickUpCarRepository_Factory.create(provideRemoteServiceProvider));
        this.provideSPHelperProvider =
                DoubleCheck.provider(
                        PickUpCarBusinessModule_ProvideSPHelperFactory.create(pickUpCarBusinessModuleParam,getDataManagerProvider));

    }

    @Override
    public DataManager getDataManager() {
        // Fetches from the app component on every call with no caching; a null DataManager throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PickUpCarRepository getRepository() {
        return pickUpCarRepositoryProvider.get();
    }

    @Override
    public SharePreferenceHelper getSharePreferenceHelper() {
        return provideSPHelperProvider.get();
    }

    public static final class Builder {
        private PickUpCarBusinessModule pickUpCarBusinessModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder pickUpCarBusinessModule(
                PickUpCarBusinessModule pickUpCarBusinessModule) {
            // Rejects a null module here with NullPointerException instead of leaving the check to
            // build time.
            this.pickUpCarBusinessModule = Preconditions.checkNotNull(pickUpCarBusinessModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Example: builder().appComponent(c).build() creates a fresh PickUpCarBusinessModule;
         * leaving out appComponent makes checkBuilderRequirement throw IllegalStateException.
         */
        public PickUpCarBusinessComponent build() {
            if (pickUpCarBusinessModule == null) {
                this.pickUpCarBusinessModule = new PickUpCarBusinessModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPickUpCarBusinessComponent(pickUpCarBusinessModule, appComponent);
        }
    }

    /**
     * Reads DataManager lazily, so it is taken from the app component only when a factory first
     * needs it.
     */
    private static class AppComponentDataManagerProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        AppComponentDataManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
