/*
 * Dagger factory for RepairOrderDetailPresenter. Each get call draws a repository and a preference
 * helper from its two providers, so whether these are shared depends on how those providers are
 * bound.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairOrderDetailPresenter_Factory implements Factory<RepairOrderDetailPresenter> {
  private final Provider<RepairRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RepairOrderDetailPresenter_Factory(Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RepairOrderDetailPresenter get() {
    // Each call builds a new presenter; nothing is cached here.
    return newRepairOrderDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RepairOrderDetailPresenter_Factory create(
      Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RepairOrderDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Static helper that skips the providers, for callers already holding both dependencies.
   */
  public static RepairOrderDetailPresenter newRepairOrderDetailPresenter(RepairRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new RepairOrderDetailPresenter(repository, sharePreferenceHelper);
  }
}
