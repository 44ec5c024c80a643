/*
 * Sets ScanActivity's presenter field from a Provider, either through the MembersInjector instance
 * method or through a static method that assigns a given presenter directly.
 */
package com.alnetor.module.scanqrcode.biz.scan.view;

import com.alnetor.module.scanqrcode.biz.scan.contract.ScanContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ScanContract.IScanPresenter> presenterProvider;

  public ScanActivity_MembersInjector(Provider<ScanContract.IScanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanActivity> create(
      Provider<ScanContract.IScanPresenter> presenterProvider) {
    return new ScanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // Calls get() again on each injection, so the provider's scope decides whether separate
    // activity instances share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ScanActivity instance,
      ScanContract.IScanPresenter presenter) {
    instance.presenter = presenter;
  }
}
