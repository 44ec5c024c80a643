/*
 * Builds the share-QR-code presenter for dependency injection. Each get() fetches a CommunityApi,
 * a BanmaApi and an ILoginService from its providers and passes them to
 * MineVipModule.provideShareQrCodePresenter, rejecting a null result. The factory keeps no
 * presenter, so every get() calls the module again; any reuse depends on the module or the
 * providers. create builds the factory, and the static proxy method calls the module directly with
 * ready instances under the same null check.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineVipModule_ProvideShareQrCodePresenterFactory implements Factory<ShareQrCodeContract.IShareQrCodePresenter> {
  /**
   * Module instance whose provide method does the real construction; every get() of this factory
   * shares it.
   */
  private final MineVipModule module;

  private final Provider<CommunityApi> communityApiProvider;

  private final Provider<BanmaApi> banmaApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public MineVipModule_ProvideShareQrCodePresenterFactory(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<BanmaApi> banmaApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.module = module;
    this.communityApiProvider = communityApiProvider;
    this.banmaApiProvider = banmaApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public ShareQrCodeContract.IShareQrCodePresenter get() {
    // Java evaluates arguments left to right, so on each call the three providers are queried in
    // this order: community, Banma, login.
    return proxyProvideShareQrCodePresenter(module, communityApiProvider.get(), banmaApiProvider.get(), loginServiceProvider.get());
  }

  public static MineVipModule_ProvideShareQrCodePresenterFactory create(MineVipModule module,
      Provider<CommunityApi> communityApiProvider, Provider<BanmaApi> banmaApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new MineVipModule_ProvideShareQrCodePresenterFactory(module, communityApiProvider, banmaApiProvider, loginServiceProvider);
  }

  public static ShareQrCodeContract.IShareQrCodePresenter proxyProvideShareQrCodePresenter(
      MineVipModule instance, CommunityApi communityApi, BanmaApi banmaApi,
      ILoginService loginService) {
    // If the module returns null, checkNotNull throws NullPointerException with this message here
    // instead of passing null to the injection site.
    return Preconditions.checkNotNull(instance.provideShareQrCodePresenter(communityApi, banmaApi, loginService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
