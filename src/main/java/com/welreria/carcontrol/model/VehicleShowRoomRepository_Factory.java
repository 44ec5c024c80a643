/*
 * Dagger factory that builds VehicleShowRoomRepository by asking each of its two providers for an
 * API instance on every get call; create wraps the providers, and newVehicleShowRoomRepository
 * calls the constructor directly with ready instances.
 */
package com.welreria.carcontrol.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleShowRoomRepository_Factory implements Factory<VehicleShowRoomRepository> {
  private final Provider<VehicleShowRoomApi> showRoomApiProvider;

  private final Provider<VehicleVChatApi> chatApiProvider;

  public VehicleShowRoomRepository_Factory(Provider<VehicleShowRoomApi> showRoomApiProvider,
      Provider<VehicleVChatApi> chatApiProvider) {
    this.showRoomApiProvider = showRoomApiProvider;
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public VehicleShowRoomRepository get() {
    // Constructs a new repository each time it is called.
    return new VehicleShowRoomRepository(showRoomApiProvider.get(), chatApiProvider.get());
  }

  public static VehicleShowRoomRepository_Factory create(
      Provider<VehicleShowRoomApi> showRoomApiProvider,
      Provider<VehicleVChatApi> chatApiProvider) {
    return new VehicleShowRoomRepository_Factory(showRoomApiProvider, chatApiProvider);
  }

  public static VehicleShowRoomRepository newVehicleShowRoomRepository(
      VehicleShowRoomApi showRoomApi, VehicleVChatApi chatApi) {
    return new VehicleShowRoomRepository(showRoomApi, chatApi);
  }
}
