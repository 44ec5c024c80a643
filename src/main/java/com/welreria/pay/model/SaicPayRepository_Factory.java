/*
 * Dagger Factory for SaicPayRepository. Each get() builds a new repository from the API service
 * provider. newSaicPayRepository builds one from a service the caller already holds. No null check
 * is needed, since a constructor never returns null.
 */
package com.welreria.pay.model;

import com.welreria.pay.api.SaicPayApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaicPayRepository_Factory implements Factory<SaicPayRepository> {
  private final Provider<SaicPayApiService> saicPayApiServiceProvider;

  public SaicPayRepository_Factory(Provider<SaicPayApiService> saicPayApiServiceProvider) {
    this.saicPayApiServiceProvider = saicPayApiServiceProvider;
  }

  @Override
  public SaicPayRepository get() {
    return new SaicPayRepository(saicPayApiServiceProvider.get());
  }

  public static SaicPayRepository_Factory create(
      Provider<SaicPayApiService> saicPayApiServiceProvider) {
    return new SaicPayRepository_Factory(saicPayApiServiceProvider);
  }

  public static SaicPayRepository newSaicPayRepository(SaicPayApiService saicPayApiService) {
    return new SaicPayRepository(saicPayApiService);
  }
}
