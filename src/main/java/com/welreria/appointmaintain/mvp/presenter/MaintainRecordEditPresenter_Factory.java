/*
 * Dagger Factory for MaintainRecordEditPresenter. It keeps providers for the repository and the
 * SharePreferenceHelper and builds presenters from them.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainRecordEditPresenter_Factory implements Factory<MaintainRecordEditPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainRecordEditPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Each call reads both providers and returns a new presenter. Nothing is cached.
   */
  @Override
  public MaintainRecordEditPresenter get() {
    return new MaintainRecordEditPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static MaintainRecordEditPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainRecordEditPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Builds a presenter directly from the given instances, without going through the providers.
   */
  public static MaintainRecordEditPresenter newMaintainRecordEditPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainRecordEditPresenter(repository, sharePreferenceHelper);
  }
}
