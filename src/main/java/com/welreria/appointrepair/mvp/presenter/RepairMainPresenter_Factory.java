/*
 * Builds RepairMainPresenter instances for Dagger from two providers, one for the repository and
 * one for the preference helper. get reads both providers on every call and passes their values to
 * the presenter's constructor, so each call yields a new presenter. The static create wraps the
 * providers in a factory, while newRepairMainPresenter skips the providers and constructs the
 * presenter straight from the given instances.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairMainPresenter_Factory implements Factory<RepairMainPresenter> {
  private final Provider<RepairRepository> repositoryProvider;
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RepairMainPresenter_Factory(Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RepairMainPresenter get() {
    // Each call asks both providers again. Whether the dependencies are shared between presenters
    // depends on how those providers are scoped.
    return new RepairMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RepairMainPresenter_Factory create(
      Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RepairMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Takes plain instances instead of providers, so it can build a presenter directly outside the
   * factory.
   */
  public static RepairMainPresenter newRepairMainPresenter(RepairRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new RepairMainPresenter(repository, sharePreferenceHelper);
  }
}
