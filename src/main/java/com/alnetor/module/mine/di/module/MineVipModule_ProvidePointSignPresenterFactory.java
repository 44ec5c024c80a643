/*
 * Adapts MineVipModule.providePointSignPresenter() to Dagger's Factory interface. create() stores
 * the module with providers for the community API, the mine API and the login service. Each get()
 * reads those providers in that order, matching the module method's parameters, and calls the
 * static proxy. The proxy throws NullPointerException if the module returns null. No presenter is
 * kept here.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineVipModule_ProvidePointSignPresenterFactory implements Factory<PointsSignContract.IPointsSignPresenter> {
  private final MineVipModule module;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<BanmaApi> banmaApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public MineVipModule_ProvidePointSignPresenterFactory(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<BanmaApi> banmaApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.module = module;
    this.communityApiProvider = communityApiProvider;
    this.banmaApiProvider = banmaApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public PointsSignContract.IPointsSignPresenter get() {
    // DaggerMineVipComponent wraps this factory in DoubleCheck, so within one component this get()
    // runs at most once and its result is reused for every PointsSignActivity injection.
    return proxyProvidePointSignPresenter(module, communityApiProvider.get(), banmaApiProvider.get(), loginServiceProvider.get());
  }

  public static MineVipModule_ProvidePointSignPresenterFactory create(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<BanmaApi> banmaApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new MineVipModule_ProvidePointSignPresenterFactory(module, communityApiProvider, banmaApiProvider, loginServiceProvider);
  }

  public static PointsSignContract.IPointsSignPresenter proxyProvidePointSignPresenter(
      MineVipModule instance, CommunityApi communityApi, BanmaApi banmaApi,
      ILoginService loginService) {
    return Preconditions.checkNotNull(instance.providePointSignPresenter(communityApi, banmaApi, loginService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
