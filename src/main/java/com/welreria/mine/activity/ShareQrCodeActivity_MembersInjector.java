/*
 * Supplies ShareQrCodeActivity's presenter field from a Dagger Provider. injectMembers draws a
 * presenter from the provider each time it runs and assigns it directly to the activity's field.
 * The field must therefore stay non-private and in this package.
 */
package com.welreria.mine.activity;

import com.welreria.mine.mvp.ShareQrCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareQrCodeActivity_MembersInjector implements MembersInjector<ShareQrCodeActivity> {
  private final Provider<ShareQrCodePresenter> presenterProvider;

  public ShareQrCodeActivity_MembersInjector(Provider<ShareQrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareQrCodeActivity> create(Provider<ShareQrCodePresenter> presenterProvider) {
    return new ShareQrCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareQrCodeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field assignment. It does no null check and does not copy the presenter.
   */
  public static void injectPresenter(ShareQrCodeActivity instance, ShareQrCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
