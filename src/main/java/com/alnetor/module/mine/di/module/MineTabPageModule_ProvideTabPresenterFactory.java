/*
 * Adapts MineTabPageModule.provideTabPresenter() to Dagger's Factory interface. create() stores
 * the module and three providers. Each get() pulls a login service, a BanmaApi and a CommunityApi
 * from those providers, in that order, and passes them to the module through the static proxy. The
 * proxy rejects a null presenter with a NullPointerException. Every get() builds a new presenter,
 * so page scoping depends on a caching wrapper in the component that uses this factory.
 */
package com.alnetor.module.mine.di.module;

import com.alnetor.module.mine.biz.tab.contract.MineTabContract;
import com.alnetor.module.mine.biz.tab.model.api.BanmaApi;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineTabPageModule_ProvideTabPresenterFactory implements Factory<MineTabContract.IMIneTabPresenter> {
  private final MineTabPageModule module;

  private final Provider<ILoginService> loginServiceProvider;

  /**
   * Feeds the module's banmaApi parameter; the binding is chosen by the BanmaApi type, not by the
   * field name.
   */
  private final Provider<BanmaApi> apiProvider;

  private final Provider<CommunityApi> communityApiProvider;

  public MineTabPageModule_ProvideTabPresenterFactory(MineTabPageModule module,
      Provider<ILoginService> loginServiceProvider, Provider<BanmaApi> apiProvider,
      Provider<CommunityApi> communityApiProvider) {
    this.module = module;
    this.loginServiceProvider = loginServiceProvider;
    this.apiProvider = apiProvider;
    this.communityApiProvider = communityApiProvider;
  }

  @Override
  public MineTabContract.IMIneTabPresenter get() {
    // The provider values are fetched on each call, so the presenter is built with whatever
    // instances the upstream bindings return at that moment.
    return proxyProvideTabPresenter(module, loginServiceProvider.get(), apiProvider.get(), communityApiProvider.get());
  }

  public static MineTabPageModule_ProvideTabPresenterFactory create(MineTabPageModule module,
      Provider<ILoginService> loginServiceProvider, Provider<BanmaApi> apiProvider, Provider<CommunityApi> communityApiProvider) {
    return new MineTabPageModule_ProvideTabPresenterFactory(module, loginServiceProvider, apiProvider, communityApiProvider);
  }

  public static MineTabContract.IMIneTabPresenter proxyProvideTabPresenter(MineTabPageModule instance,
      ILoginService loginService, BanmaApi banmaApi, CommunityApi communityApi) {
    return Preconditions.checkNotNull(instance.provideTabPresenter(loginService, banmaApi, communityApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
