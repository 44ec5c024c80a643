/*
 * Supplies the services shared across the mine screens. DataManager builds two network API objects
 * against their base URLs, the login service is looked up from ServiceManager, and the
 * shared-preferences helper comes from DataManager. Every method is @BusinessScope, so a
 * MineCommonComponent calls each one at most once and hands the same object to every dependent
 * component.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.inner.UrlConstants;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.alnetor.platform.basic.model.DataManager;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.AlertTokenFailDialogListener;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.Provides;

@dagger.Module
public class MineCommonModule {

  @BusinessScope
  @Provides
  public BanmaApi provideMineService() {
    // The interface class together with the base URL decides which backend the created client
    // talks to; CommunityApi below uses its own base URL.
    return DataManager.getInstance().createApi(BanmaApi.class, UrlConstants.E_BANMA_BASE_URL);
  }

  @BusinessScope
  @Provides
  public CommunityApi provideSocialService() {
    return DataManager.getInstance().createApi(CommunityApi.class, UrlConstants.COMMUNITY_BASE_URL);
  }

  @BusinessScope
  @Provides
  public ILoginService provideLoginService() {
    // A missing login service yields a placeholder instead of null, because
    // MineCommonModule_ProvideLoginServiceFactory turns a null return into a NullPointerException.
    ILoginService service = ServiceManager.getInstance().getService(ILoginService.class);
    // The placeholder reports no logged-in user, with a null token and null user data. Its nickname
    // is the text "null".
    return service == null ? new ILoginService() {
      @Override
      public void clearLogin() {

      }

      @Override
      public String getNickName() {
        return "null";
      }

      @Override
      public String getPhoneNum() {
        return null;
      }

      @Override
      public String getPhotoUrl() {
        return null;
      }

      @Override
      public String getUserId() {
        return null;
      }

      @Override
      public String getUserToken() {
        return null;
      }

      @Override
      public boolean isLogin() {
        return false;
      }

      @Override
      public boolean showAlertTokenFailDialog(String token, AlertTokenFailDialogListener listener) {
        return false;
      }
    } : service;
  }

  @BusinessScope
  @Provides
  public SharePreferenceHelper provideSPHelper() {
    // Unlike the API methods, no base URL is involved; the helper is taken directly from
    // DataManager.
    return DataManager.getInstance().getSPHelper();
  }
}
