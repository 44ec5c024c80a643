/*
 * Implements UpgradeBusinessComponent. The Builder requires an AppComponent and creates an
 * UpgradeBusinessModule if none is given. initialize then feeds a DataManager provider taken from
 * the AppComponent into the module's two factories. DoubleCheck wraps both factories, so each
 * component creates its UpgradeApi and SharePreferenceHelper at most once and reuses them.
 * getRepository creates a new UpgradeRepository on every call, each around that shared UpgradeApi.
 */
package com.welreria.upgrade.di;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.upgrade.api.UpgradeApi;
import com.welreria.upgrade.model.UpgradeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpgradeBusinessComponent implements UpgradeBusinessComponent {

    private final AppComponent appComponent;
    private Provider<DataManager> getDataManagerProvider;
    private Provider<UpgradeApi> provideRemoteServiceProvider;
    private Provider<SharePreferenceHelper> provideSPHelperProvider;

    private DaggerUpgradeBusinessComponent(UpgradeBusinessModule upgradeBusinessModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(upgradeBusinessModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final UpgradeBusinessModule upgradeBusinessModuleParam,
                            final AppComponent appComponentParam) {
        // This provider asks the AppComponent on every get, but the DoubleCheck wrappers below ask
        // it only on their own first get.
        this.getDataManagerProvider = new AppComponentDataManagerProvider(appComponentParam);
        this.provideRemoteServiceProvider = DoubleCheck.provider(
                UpgradeBusinessModule_ProvideRemoteServiceFactory.create(upgradeBusinessModuleParam,
                        getDataManagerProvider));
        this.provideSPHelperProvider = DoubleCheck.provider(
                UpgradeBusinessModule_ProvideSPHelperFactory.create(upgradeBusinessModuleParam, getDataManagerProvider));
    }

    /**
     * If the AppComponent returns null, this throws NullPointerException with this message instead
     * of passing null on.
     */
    @Override
    public DataManager getDataManager() {
        return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UpgradeRepository getRepository() {
        // Not scoped: two calls give two UpgradeRepository objects that share one UpgradeApi.
        return new UpgradeRepository(provideRemoteServiceProvider.get());
    }

    @Override
    public SharePreferenceHelper getSharePreferenceHelper() {
        return provideSPHelperProvider.get();
    }

    /**
     * Adapts AppComponent.getDataManager to a Provider so the factories can fetch the DataManager
     * lazily, at their first get rather than at wiring time.
     */
    private static class AppComponentDataManagerProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        AppComponentDataManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getDataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private UpgradeBusinessModule upgradeBusinessModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder upgradeBusinessModule(UpgradeBusinessModule upgradeBusinessModuleParam) {
            // A null argument is rejected right away with NullPointerException rather than at
            // build.
            this.upgradeBusinessModule = Preconditions.checkNotNull(upgradeBusinessModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * The module may be omitted and is then created with its no-argument constructor; a
         * missing AppComponent fails here with IllegalStateException.
         */
        public UpgradeBusinessComponent build() {
            if (upgradeBusinessModule == null) {
                upgradeBusinessModule = new UpgradeBusinessModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerUpgradeBusinessComponent(upgradeBusinessModule, appComponent);
        }
    }
}
