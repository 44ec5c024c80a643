/*
 * Exposes the four @BusinessScope bindings of MineCommonModule so that dependent components such
 * as MineVipComponent and MineTabPageComponent can use them. Within one instance of this
 * component, each getter returns the same object on every call.
 */
package com.alnetor.module.mine.di.component;

import com.alnetor.kit.datamanager.sp.SharePreferenceHelper;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.di.module.MineCommonModule;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.Component;

@Component(modules = {
    MineCommonModule.class
})
@BusinessScope
public interface MineCommonComponent {

  ILoginService getLoginService();

  BanmaApi getMineService();

  CommunityApi getSocialService();

  SharePreferenceHelper getSPHelper();
}
