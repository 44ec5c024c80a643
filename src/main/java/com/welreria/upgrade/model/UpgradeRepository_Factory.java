/*
 * Creates UpgradeRepository instances for Dagger. get() pulls a UpgradeApi from the provider and
 * builds a new repository on each call, with no caching. create and newUpgradeRepository build the
 * factory, or a repository, directly.
 */
package com.welreria.upgrade.model;

import com.welreria.upgrade.api.UpgradeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeRepository_Factory implements Factory<UpgradeRepository> {
  private final Provider<UpgradeApi> upgradeApiProvider;

  public UpgradeRepository_Factory(Provider<UpgradeApi> upgradeApiProvider) {
    this.upgradeApiProvider = upgradeApiProvider;
  }

  @Override
  public UpgradeRepository get() {
    return new UpgradeRepository(upgradeApiProvider.get());
  }

  public static UpgradeRepository_Factory create(Provider<UpgradeApi> upgradeApiProvider) {
    return new UpgradeRepository_Factory(upgradeApiProvider);
  }

  public static UpgradeRepository newUpgradeRepository(UpgradeApi upgradeApi) {
    return new UpgradeRepository(upgradeApi);
  }
}
