/*
 * Dagger module supplying the push business bindings: the switcher and login services are looked
 * up by interface type from RouterManager, and the SharedPreferences helper is taken from the
 * injected DataManager.
 */
package com.welreria.push.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;

import dagger.Module;
import dagger.Provides;

@Module
public class PushBusinessModule {

    /**
     * BusinessScope makes the component cache the result, so this router lookup runs at most once
     * per component.
     */
    @BusinessScope
    @Provides
    SwitcherService provideSwitcherService() {
        // A null result is not allowed through: the factory's checkNotNull throws
        // NullPointerException.
        return RouterManager.getInstance().getService(SwitcherService.class);
    }

    @BusinessScope
    @Provides
    ILoginService provideLoginService() {
        return RouterManager.getInstance().getService(ILoginService.class);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
