/*
 * Dagger members injector for ShareQrCodeActivity. It holds one provider for the presenter and one
 * for the login service. Each injectMembers call takes a value from each provider and writes them
 * into the activity's package-visible fields, presenter first and then loginService. The static
 * injectPresenter and injectLoginService methods let either field be set on its own, without going
 * through the providers.
 */
package com.alnetor.module.mine.biz.vip.view;

import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.sdk.login.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareQrCodeActivity_MembersInjector implements MembersInjector<ShareQrCodeActivity> {
  private final Provider<ShareQrCodeContract.IShareQrCodePresenter> presenterProvider;

  private final Provider<ILoginService> loginServiceProvider;

  public ShareQrCodeActivity_MembersInjector(
      Provider<ShareQrCodeContract.IShareQrCodePresenter> presenterProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<ShareQrCodeActivity> create(
      Provider<ShareQrCodeContract.IShareQrCodePresenter> presenterProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new ShareQrCodeActivity_MembersInjector(presenterProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(ShareQrCodeActivity instance) {
    // Presenter is set before the login service; setUpView reads both only after the whole
    // injection has finished.
    injectPresenter(instance, presenterProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectPresenter(ShareQrCodeActivity instance,
      ShareQrCodeContract.IShareQrCodePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoginService(ShareQrCodeActivity instance, ILoginService loginService) {
    instance.loginService = loginService;
  }
}
