/*
 * Creates UpgradePresenter instances for Dagger from two providers. get() pulls a repository and a
 * preference helper on every call and builds a new presenter, so whether these objects are shared
 * depends on the providers' own scopes. create wraps the providers in a factory, and
 * newUpgradePresenter builds a presenter from objects the caller already has.
 */
package com.welreria.upgrade.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.upgrade.model.UpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradePresenter_Factory implements Factory<UpgradePresenter> {
  private final Provider<UpgradeRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public UpgradePresenter_Factory(Provider<UpgradeRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public UpgradePresenter get() {
    // The values are fetched in constructor order, repository first.
    return new UpgradePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static UpgradePresenter_Factory create(Provider<UpgradeRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new UpgradePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static UpgradePresenter newUpgradePresenter(UpgradeRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new UpgradePresenter(repository, sharePreferenceHelper);
  }
}
