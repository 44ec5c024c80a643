/*
 * Dagger factory for MaintainMainPresenter. On each call, get asks the repository provider and
 * then the preference provider for values. It passes them in that order to
 * newMaintainMainPresenter. Every call therefore yields a separate presenter with no view attached
 * until onSubscribe.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainMainPresenter_Factory implements Factory<MaintainMainPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainMainPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainMainPresenter get() {
    return newMaintainMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainMainPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Plain constructor call with no provider lookup, for building a presenter from dependencies
   * already in hand.
   */
  public static MaintainMainPresenter newMaintainMainPresenter(MaintainRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainMainPresenter(repository, sharePreferenceHelper);
  }
}
