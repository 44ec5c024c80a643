/*
 * Dagger members injector that sets AppSettingActivity's @Inject presenter field from a Provider.
 * injectMembers asks the provider for an instance on each call, and the static injectPresenter
 * writes the field directly, so the field has to be reachable from this package.
 */
package com.welreria.setting.activity;

import com.welreria.setting.mvp.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingActivity_MembersInjector implements MembersInjector<AppSettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public AppSettingActivity_MembersInjector(Provider<SettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppSettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new AppSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppSettingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AppSettingActivity instance, SettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
