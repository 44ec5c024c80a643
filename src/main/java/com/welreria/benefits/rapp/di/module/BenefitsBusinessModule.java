/*
 * Supplies the benefits API client and the shared-preferences helper to the dependency graph under
 * BusinessScope, both taken from the injected DataManager.
 */
package com.welreria.benefits.rapp.di.module;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.api.BenefitsApiConstant;
import com.welreria.benefits.api.BenefitsMainApi;

import dagger.Module;
import dagger.Provides;

/**
 * 业务数据Module。主要描述如何创建、获取对应的业务数据，所有通过di创建出来的数据都是单例
 */
@Module
public class BenefitsBusinessModule {
    @BusinessScope
    @Provides
    BenefitsMainApi provideBenefitsService(DataManager dataManager) {
        // DataManager builds the BenefitsMainApi client against BenefitsApiConstant.HOST_URL.
        return dataManager.createApi(BenefitsMainApi.class, BenefitsApiConstant.HOST_URL);
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSPHelper(DataManager dataManager) {
        // Hands out the helper DataManager returns; this module creates none itself.
        return dataManager.getSPHelper();
    }

}
