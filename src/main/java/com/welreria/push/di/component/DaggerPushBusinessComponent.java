/*
 * Implements PushBusinessComponent by building, once in the constructor, a Provider for each
 * binding. The Builder takes a required AppComponent and an optional PushBusinessModule, creating
 * a default module when none is given. The switcher, login and SharedPreferences providers are
 * wrapped in DoubleCheck, so each getter runs its module method on the first call and returns the
 * same object for the life of this component. The DataManager provider is not cached and asks the
 * AppComponent every time it is used.
 */
package com.welreria.push.di.component;

import com.rm.lib.basemodule.di.component.AppComponent;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.push.di.module.PushBusinessModule;
import com.welreria.push.di.module.PushBusinessModule_ProvideLoginServiceFactory;
import com.welreria.push.di.module.PushBusinessModule_ProvideSPHelperFactory;
import com.welreria.push.di.module.PushBusinessModule_ProvideSwitcherServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPushBusinessComponent implements PushBusinessComponent {

    /**
     * Plain, uncached bridge to AppComponent.getDataManager; only the SharedPreferences factory
     * reads it.
     */
    private Provider<DataManager> getDataManagerProvider;
    private Provider<ILoginService> provideLoginServiceProvider;
    private Provider<SharePreferenceHelper> provideSPHelperProvider;
    private Provider<SwitcherService> provideSwitcherServiceProvider;

    private DaggerPushBusinessComponent(PushBusinessModule businessModuleParam, AppComponent appComponentParam) {
        initialize(businessModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The DataManager provider must be assigned before the SharedPreferences factory is created,
     * because create stores the provider reference it is given; in the reverse order the factory
     * would hold null.
     */
    private void initialize(final PushBusinessModule businessModuleParam, final AppComponent appComponentParam) {
        this.provideSwitcherServiceProvider = DoubleCheck.provider(PushBusinessModule_ProvideSwitcherServiceFactory.create(businessModuleParam));
        this.provideLoginServiceProvider = DoubleCheck.provider(PushBusinessModule_ProvideLoginServiceFactory.create(businessModuleParam));
        this.getDataManagerProvider = new com_rm_lib_basemodule_di_component_AppComponent_getDataManager(appComponentParam);
        this.provideSPHelperProvider = DoubleCheck.provider(PushBusinessModule_ProvideSPHelperFactory.create(businessModuleParam, this.getDataManagerProvider));
    }

    @Override
    public SwitcherService getSwitchService() {
        // The first call runs the module's RouterManager lookup; later calls return the cached
        // result.
        return provideSwitcherServiceProvider.get();
    }

    @Override
    public ILoginService getLoginService() {
        return provideLoginServiceProvider.get();
    }

    @Override
    public SharePreferenceHelper getSharePreferenceHelper() {
        return provideSPHelperProvider.get();
    }

    private static class com_rm_lib_basemodule_di_component_AppComponent_getDataManager implements Provider<DataManager> {

        private final AppComponent appComponent;

        com_rm_lib_basemodule_di_component_AppComponent_getDataManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            // Throws NullPointerException with this message if the AppComponent returns null.
            return Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the component's inputs; every setter rejects null with NullPointerException.
     */
    public static final class Builder {

        private AppComponent appComponent;
        private PushBusinessModule pushBusinessModule;

        private Builder() {
        }

        public Builder pushBusinessModule(PushBusinessModule businessModule) {
            this.pushBusinessModule = Preconditions.checkNotNull(businessModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public PushBusinessComponent build() {
            // The module has a no-argument constructor, so it can be created here when the caller
            // supplies none.
            if (pushBusinessModule == null) {
                this.pushBusinessModule = new PushBusinessModule();
            }

            // The AppComponent has no default; build throws IllegalStateException if appComponent
            // was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPushBusinessComponent(pushBusinessModule, appComponent);
        }
    }
}
