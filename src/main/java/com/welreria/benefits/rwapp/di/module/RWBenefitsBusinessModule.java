/*
 * Supplies two BusinessScope objects built from a DataManager that this module does not provide
 * itself. The first is the BenefitsMainApi client made by createApi against
 * BenefitsApiConstant.HOST_URL; the second is the DataManager's SharePreferenceHelper. Being
 * scoped, each is built at most once per component instance.
 */
package com.welreria.benefits.rwapp.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.api.BenefitsApiConstant;
import com.welreria.benefits.api.BenefitsMainApi;

import dagger.Module;
import dagger.Provides;

@Module
public class RWBenefitsBusinessModule {

    @BusinessScope
    @Provides
    BenefitsMainApi provideRWBenefitsService(DataManager dataManager) {
        return dataManager.createApi(BenefitsMainApi.class, BenefitsApiConstant.HOST_URL);
    }


    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        return dataManager.getSPHelper();
    }

}
