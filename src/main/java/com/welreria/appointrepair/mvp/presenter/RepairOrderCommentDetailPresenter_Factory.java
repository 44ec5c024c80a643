/*
 * Builds RepairOrderCommentDetailPresenter instances for Dagger from a repository provider and a
 * preference-helper provider. get reads both providers on each call and creates a new presenter
 * from their values. The static create wraps the providers in a factory, and
 * newRepairOrderCommentDetailPresenter constructs a presenter directly from given instances, with
 * no providers involved.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairOrderCommentDetailPresenter_Factory implements Factory<RepairOrderCommentDetailPresenter> {
  private final Provider<RepairRepository> repositoryProvider;
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RepairOrderCommentDetailPresenter_Factory(Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RepairOrderCommentDetailPresenter get() {
    // Both providers are read again on each call, so a repeated get yields a separate presenter
    // each time.
    return new RepairOrderCommentDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RepairOrderCommentDetailPresenter_Factory create(
      Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RepairOrderCommentDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static RepairOrderCommentDetailPresenter newRepairOrderCommentDetailPresenter(
      RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RepairOrderCommentDetailPresenter(repository, sharePreferenceHelper);
  }
}
