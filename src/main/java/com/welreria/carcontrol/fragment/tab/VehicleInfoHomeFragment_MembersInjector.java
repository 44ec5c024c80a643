/*
 * Fills the fragment's presenter field. injectMembers takes one presenter from the Provider on
 * each call and assigns it through injectPresenter, which writes the package-private field
 * directly and therefore must share the fragment's package.
 */
package com.welreria.carcontrol.fragment.tab;

import com.welreria.carcontrol.mvp.contract.VehicleInfoHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleInfoHomeFragment_MembersInjector implements MembersInjector<VehicleInfoHomeFragment> {
  private final Provider<VehicleInfoHomeContract.IVehicleInfoHomePresenter> presenterProvider;

  public VehicleInfoHomeFragment_MembersInjector(
      Provider<VehicleInfoHomeContract.IVehicleInfoHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleInfoHomeFragment> create(
      Provider<VehicleInfoHomeContract.IVehicleInfoHomePresenter> presenterProvider) {
    return new VehicleInfoHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleInfoHomeFragment instance) {
    // Calls get() once per injected instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VehicleInfoHomeFragment instance,
      VehicleInfoHomeContract.IVehicleInfoHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
