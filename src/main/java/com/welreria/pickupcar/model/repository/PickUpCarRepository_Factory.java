/*
 * Supplies PickUpCarRepository to Dagger. On each get it pulls a PickUpCarApi from the provider
 * and passes it to the constructor.
 */
package com.welreria.pickupcar.model.repository;

import com.welreria.pickupcar.model.PickUpCarApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PickUpCarRepository_Factory implements Factory<PickUpCarRepository> {
  private final Provider<PickUpCarApi> pickUpCarApiProvider;

  public PickUpCarRepository_Factory(Provider<PickUpCarApi> pickUpCarApiProvider) {
    this.pickUpCarApiProvider = pickUpCarApiProvider;
  }

  @Override
  public PickUpCarRepository get() {
    // No caching happens here: each get builds a new repository, so keeping a single instance is
    // left to the component.
    return newPickUpCarRepository(pickUpCarApiProvider.get());
  }

  public static PickUpCarRepository_Factory create(
      Provider<PickUpCarApi> pickUpCarApiProvider) {
    return new PickUpCarRepository_Factory(pickUpCarApiProvider);
  }

  public static PickUpCarRepository newPickUpCarRepository(PickUpCarApi pickUpCarApi) {
    return new PickUpCarRepository(pickUpCarApi);
  }
}
