/*
 * Builds RepairRepository for Dagger through its Factory interface. The factory keeps no instance:
 * each get call takes a RepairApi from the provider and constructs a new repository through
 * newRepairRepository.
 */
package com.welreria.appointrepair.model;

import com.welreria.appointrepair.api.RepairApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairRepository_Factory implements Factory<RepairRepository> {
  private final Provider<RepairApi> apiProvider;

  public RepairRepository_Factory(Provider<RepairApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RepairRepository get() {
    return newRepairRepository(apiProvider.get());
  }

  public static RepairRepository_Factory create(Provider<RepairApi> apiProvider) {
    return new RepairRepository_Factory(apiProvider);
  }

  public static RepairRepository newRepairRepository(RepairApi api) {
    return new RepairRepository(api);
  }
}
