/*
 * Dagger members injector that sets the package-private presenter field of
 * AddOrEditReceiptAddressActivity from a Provider. injectMembers takes one presenter from the
 * provider on each call and passes it to injectPresenter. injectPresenter is static and can also
 * be called directly with a presenter obtained elsewhere.
 */
package com.welreria.setting.activity;

import com.welreria.setting.mvp.AddOrEditAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrEditReceiptAddressActivity_MembersInjector implements MembersInjector<AddOrEditReceiptAddressActivity> {
  private final Provider<AddOrEditAddressPresenter> presenterProvider;

  public AddOrEditReceiptAddressActivity_MembersInjector(
      Provider<AddOrEditAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddOrEditReceiptAddressActivity> create(
      Provider<AddOrEditAddressPresenter> presenterProvider) {
    return new AddOrEditReceiptAddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddOrEditReceiptAddressActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddOrEditReceiptAddressActivity instance,
      AddOrEditAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
