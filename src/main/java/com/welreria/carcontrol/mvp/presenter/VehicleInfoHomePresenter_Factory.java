/*
 * Builds VehicleInfoHomePresenter instances for Dagger from two Providers. Each get() pulls a
 * repository and a preference helper from the providers and hands them to the static constructor
 * helper, so every call yields a new presenter. create() wraps the providers in a factory, and
 * newVehicleInfoHomePresenter builds a presenter directly from ready objects.
 */
package com.welreria.carcontrol.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.carcontrol.model.VehicleShowRoomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleInfoHomePresenter_Factory implements Factory<VehicleInfoHomePresenter> {
  private final Provider<VehicleShowRoomRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public VehicleInfoHomePresenter_Factory(Provider<VehicleShowRoomRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public VehicleInfoHomePresenter get() {
    // The providers are read at this point rather than when the factory is created, so each
    // presenter receives whatever the providers supply now.
    return newVehicleInfoHomePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static VehicleInfoHomePresenter_Factory create(
      Provider<VehicleShowRoomRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new VehicleInfoHomePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static VehicleInfoHomePresenter newVehicleInfoHomePresenter(
      VehicleShowRoomRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new VehicleInfoHomePresenter(repository, sharePreferenceHelper);
  }
}
