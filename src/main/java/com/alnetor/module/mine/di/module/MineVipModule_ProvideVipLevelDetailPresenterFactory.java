/*
 * Supplies the VIP-level-detail presenter. get() takes a CommunityApi and an ILoginService from
 * the two providers and passes them to MineVipModule.provideVipLevelDetailPresenter. Nothing is
 * cached here, so each get() makes a fresh module call. create builds the factory, and the static
 * proxy method makes the same module call, with the same null check, for callers that already hold
 * both dependencies.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.vip.contract.VipLevelDetailContract;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineVipModule_ProvideVipLevelDetailPresenterFactory implements Factory<VipLevelDetailContract.IVipLevelDetailPresenter> {
  private final MineVipModule module;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public MineVipModule_ProvideVipLevelDetailPresenterFactory(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<ILoginService> loginServiceProvider) {
    this.module = module;
    this.communityApiProvider = communityApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public VipLevelDetailContract.IVipLevelDetailPresenter get() {
    // CommunityApi is fetched before ILoginService, matching the parameter order of the module
    // method.
    return proxyProvideVipLevelDetailPresenter(module, communityApiProvider.get(), loginServiceProvider.get());
  }

  public static MineVipModule_ProvideVipLevelDetailPresenterFactory create(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<ILoginService> loginServiceProvider) {
    return new MineVipModule_ProvideVipLevelDetailPresenterFactory(module, communityApiProvider, loginServiceProvider);
  }

  public static VipLevelDetailContract.IVipLevelDetailPresenter proxyProvideVipLevelDetailPresenter(
      MineVipModule instance, CommunityApi communityApi, ILoginService loginService) {
    // A null result from the module makes checkNotNull throw NullPointerException with this
    // message rather than return null.
    return Preconditions.checkNotNull(instance.provideVipLevelDetailPresenter(communityApi, loginService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
