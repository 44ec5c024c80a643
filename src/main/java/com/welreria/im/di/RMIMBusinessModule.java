/*
 * Declares how the IM business scope obtains its two remote service interfaces and its preference
 * helper, all derived from the app-wide DataManager.
 */
package com.welreria.im.di;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.api.DealerApi;
import com.welreria.im.api.IMDelegateApi;
import com.welreria.im.constant.ApiConstant;

import dagger.Provides;

/**
 * IM业务级模块
 *
 */
@dagger.Module
public class RMIMBusinessModule {

  /**
   * 经销商service生成
   * @return service
   */
  @BusinessScope
  @Provides
  DealerApi provideRemoteService(DataManager dataManager) {
    // The dealer API is bound to the shared base URL constant.
    return dataManager.createApi(DealerApi.class, ApiConstant.BASE_URL);
  }

  /**
   * 聊天service生成
   * @return service
   */
  @BusinessScope
  @Provides
  IMDelegateApi provideIMDelegateService(DataManager dataManager) {
    // Unlike the dealer API, this one gets its own fixed base URL rather than the shared constant.
    return dataManager.createApi(IMDelegateApi.class, "https://chat-service.example");
  }

  /**
   * 获取SharePreferenceHelper
   * @return SharePreferenceHelper
   */
  @BusinessScope
  @Provides
  SharePreferenceHelper provideSPHelper(DataManager dataManager) {
    // Returns whatever helper the DataManager supplies, with no extra configuration.
    return dataManager.getSPHelper();
  }
}
