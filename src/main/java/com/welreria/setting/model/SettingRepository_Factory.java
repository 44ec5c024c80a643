/*
 * Supplies SettingRepository instances for Dagger. get builds a new repository from the provider's
 * current SettingApi on each call. The static helpers either create the factory or build a
 * repository straight from a given API.
 */
package com.welreria.setting.model;

import com.welreria.setting.api.SettingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  private final Provider<SettingApi> settingApiProvider;

  public SettingRepository_Factory(Provider<SettingApi> settingApiProvider) {
    this.settingApiProvider = settingApiProvider;
  }

  @Override
  public SettingRepository get() {
    return new SettingRepository(settingApiProvider.get());
  }

  public static SettingRepository_Factory create(Provider<SettingApi> settingApiProvider) {
    return new SettingRepository_Factory(settingApiProvider);
  }

  public static SettingRepository newSettingRepository(SettingApi settingApi) {
    return new SettingRepository(settingApi);
  }
}
