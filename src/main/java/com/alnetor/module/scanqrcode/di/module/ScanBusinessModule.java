/*
 * Supplies two business-scoped objects from the shared DataManager: a ScanService API client bound
 * to the social host, and a preferences helper over the "scan_rules_sp" store, where ScanUtil
 * keeps scan rules by tab code.
 */
package com.alnetor.module.scanqrcode.di.module;

import com.alnetor.module.scanqrcode.biz.scan.model.api.ScanService;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.res.r.BaseUrlConfig;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanBusinessModule {

    @BusinessScope
    @Provides
    ScanService provideScanService(DataManager mDataManager) {
        return mDataManager.createApi(ScanService.class, BaseUrlConfig.getSocialHost());
    }

    @BusinessScope
    @Provides
    SharePreferenceHelper provideSpHelper(DataManager mDataManager) {
        return mDataManager.newSPHelperInstance("scan_rules_sp", false);
    }
}
