/*
 * Fills the presenter field of MyReceiptAddressActivity: injectMembers asks the provider for a
 * presenter on each call and hands it to the static injectPresenter, which writes it straight into
 * the field.
 */
package com.welreria.setting.activity;

import com.welreria.setting.mvp.ReceiptAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyReceiptAddressActivity_MembersInjector implements MembersInjector<MyReceiptAddressActivity> {
  private final Provider<ReceiptAddressPresenter> presenterProvider;

  public MyReceiptAddressActivity_MembersInjector(Provider<ReceiptAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyReceiptAddressActivity> create(
      Provider<ReceiptAddressPresenter> presenterProvider) {
    return new MyReceiptAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyReceiptAddressActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyReceiptAddressActivity instance,
      ReceiptAddressPresenter presenter) {
    // Direct field write, so the activity's presenter field must stay non-private and in this
    // package.
    instance.presenter = presenter;
  }
}
