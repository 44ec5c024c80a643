/*
 * Builds the presenter for the mine tab page. One call creates a MineTabRepository over both APIs
 * and a CommunityRepository over the community API and the login service. It then passes the login
 * service and both repositories to a new MineTabPresenter. @PageScope keeps that presenter for the
 * life of the page component.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.contract.MineTabContract;
import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.tab.presenter.MineTabPresenter;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.rm.lib.basemodule.di.scope.PageScope;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.Provides;

@dagger.Module
public class MineTabPageModule {

  @PageScope
  @Provides
  public MineTabContract.IMIneTabPresenter provideTabPresenter(ILoginService loginService,
      BanmaApi banmaApi, CommunityApi communityApi) {
    MineTabRepository mineTabRepository = new MineTabRepository(banmaApi, communityApi);
    CommunityRepository communityRepository = new CommunityRepository(communityApi, loginService);
    return new MineTabPresenter(loginService, mineTabRepository, communityRepository);
  }
}
