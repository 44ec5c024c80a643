/*
 * Builds the presenters for the VIP level screens from the community API, the mine API and the
 * login service. Each method constructs fresh repositories for its own presenter. The four
 * presenters therefore share service instances but no repository objects. @PageScope makes each
 * presenter a single instance per component.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;
import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;
import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.biz.vip.presenter.PointsSignPresenter;
import com.alnetor.module.mine.biz.vip.presenter.RVipLevelPresenter;
import com.alnetor.module.mine.biz.vip.presenter.ShareQrCodePresenter;
import com.alnetor.module.mine.biz.vip.presenter.VipLevelDetailPresenter;
import com.rm.lib.basemodule.di.scope.PageScope;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.Provides;

/**
 * 我的等级权益 页面(包括我的-积分签到页面）的依赖模块
 */
@dagger.Module
public class MineVipModule {

  @Provides
  @PageScope
  public RVipLevelContract.IRVipLevelPresenter provideVipPresenter(
      CommunityApi communityApi, ILoginService loginService) {
    // The level presenter needs only community data, so it receives a single CommunityRepository
    // and no MineTabRepository.
    CommunityRepository communityRepository = new CommunityRepository(communityApi, loginService);
    return new RVipLevelPresenter(communityRepository);
  }

  @Provides
  @PageScope
  public PointsSignContract.IPointsSignPresenter providePointSignPresenter(
      CommunityApi communityApi, BanmaApi banmaApi, ILoginService loginService) {
    CommunityRepository communityRepository = new CommunityRepository(communityApi, loginService);
    MineTabRepository mineTabRepository = new MineTabRepository(banmaApi, communityApi);
    // PointsSignPresenter takes the community repository first, while ShareQrCodePresenter below
    // takes the mine tab repository first, so keep the argument order when editing either method.
    return new PointsSignPresenter(communityRepository, mineTabRepository);
  }

  @Provides
  @PageScope
  public ShareQrCodeContract.IShareQrCodePresenter provideShareQrCodePresenter(
      CommunityApi communityApi, BanmaApi banmaApi, ILoginService loginService) {
    CommunityRepository communityRepository = new CommunityRepository(communityApi, loginService);
    MineTabRepository mineTabRepository = new MineTabRepository(banmaApi, communityApi);
    return new ShareQrCodePresenter(mineTabRepository, communityRepository);
  }

  @Provides
  @PageScope
  public VipLevelDetailContract.IVipLevelDetailPresenter provideVipLevelDetailPresenter(
      CommunityApi communityApi, ILoginService loginService) {
    // Same wiring as provideVipPresenter, but it yields a VipLevelDetailPresenter. The repository
    // here is created separately, so the level activity and the detail fragment never hold the
    // same CommunityRepository.
    CommunityRepository communityRepository = new CommunityRepository(communityApi, loginService);
    return new VipLevelDetailPresenter(communityRepository);
  }

}
