/*
 * Provides AddOrEditAddressPresenter instances for Dagger. get reads the repository and
 * preference-helper providers on every call and constructs a new presenter, so how long a
 * presenter lives depends on the caller holding the factory, not on the factory itself. create
 * wraps the two providers into a factory. newAddOrEditAddressPresenter builds a presenter directly
 * from instances that are already resolved, with no providers involved.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.model.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOrEditAddressPresenter_Factory implements Factory<AddOrEditAddressPresenter> {
  private final Provider<SettingRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public AddOrEditAddressPresenter_Factory(Provider<SettingRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public AddOrEditAddressPresenter get() {
    // Both providers are read at call time, so each get picks up whatever instances they supply at
    // that moment.
    return new AddOrEditAddressPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static AddOrEditAddressPresenter_Factory create(Provider<SettingRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new AddOrEditAddressPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static AddOrEditAddressPresenter newAddOrEditAddressPresenter(SettingRepository repo,
      SharePreferenceHelper helper) {
    return new AddOrEditAddressPresenter(repo, helper);
  }
}
