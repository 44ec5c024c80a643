/*
 * Supplies the RVipLevelContract presenter. On every get() it calls
 * MineVipModule.provideVipPresenter with a CommunityApi and an ILoginService taken from its
 * providers, and it holds no instance between calls. create and the static proxy method offer the
 * same path for building the factory or calling the module directly.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.vip.contract.RVipLevelContract;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineVipModule_ProvideVipPresenterFactory implements Factory<RVipLevelContract.IRVipLevelPresenter> {
  private final MineVipModule module;

  /**
   * Despite its different field name, this provider feeds the communityApi parameter of
   * provideVipPresenter with the same CommunityApi type the other VIP factories use.
   */
  private final Provider<CommunityApi> communityMineApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public MineVipModule_ProvideVipPresenterFactory(MineVipModule module,
      Provider<CommunityApi> communityMineApiProvider, Provider<ILoginService> loginServiceProvider) {
    this.module = module;
    this.communityMineApiProvider = communityMineApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public RVipLevelContract.IRVipLevelPresenter get() {
    return proxyProvideVipPresenter(module, communityMineApiProvider.get(), loginServiceProvider.get());
  }

  public static MineVipModule_ProvideVipPresenterFactory create(MineVipModule module,
      Provider<CommunityApi> communityMineApiProvider, Provider<ILoginService> loginServiceProvider) {
    return new MineVipModule_ProvideVipPresenterFactory(module, communityMineApiProvider, loginServiceProvider);
  }

  public static RVipLevelContract.IRVipLevelPresenter proxyProvideVipPresenter(MineVipModule instance,
      CommunityApi communityApi, ILoginService loginService) {
    // checkNotNull turns a null presenter from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideVipPresenter(communityApi, loginService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
