/*
 * Supplies the SharePreferenceHelper by taking it from the DataManager, scoped with BusinessScope
 * so one component keeps a single instance.
 */
package com.welreria.splash.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashBusinessModule {

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
