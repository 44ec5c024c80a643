/*
 * Provides ReceiptAddressPresenter instances for Dagger. get reads the repository and
 * preference-helper providers on every call and constructs a new presenter, so the factory keeps
 * no presenter of its own. create wraps the two providers into a factory.
 * newReceiptAddressPresenter builds a presenter directly from instances that are already resolved,
 * with no providers involved.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.setting.model.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptAddressPresenter_Factory implements Factory<ReceiptAddressPresenter> {
  private final Provider<SettingRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ReceiptAddressPresenter_Factory(Provider<SettingRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ReceiptAddressPresenter get() {
    // Both providers are read at call time, so two get calls give two separate presenters.
    return new ReceiptAddressPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ReceiptAddressPresenter_Factory create(Provider<SettingRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ReceiptAddressPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ReceiptAddressPresenter newReceiptAddressPresenter(SettingRepository repo,
      SharePreferenceHelper helper) {
    return new ReceiptAddressPresenter(repo, helper);
  }
}
