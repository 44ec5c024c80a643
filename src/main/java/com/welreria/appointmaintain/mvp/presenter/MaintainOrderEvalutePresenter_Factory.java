/*
 * Dagger Factory for MaintainOrderEvalutePresenter. It holds providers for the repository and the
 * SharePreferenceHelper and builds presenters from them.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainOrderEvalutePresenter_Factory implements Factory<MaintainOrderEvalutePresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainOrderEvalutePresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Reads both providers and builds a new presenter on every call. Nothing is cached here.
   */
  @Override
  public MaintainOrderEvalutePresenter get() {
    return new MaintainOrderEvalutePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static MaintainOrderEvalutePresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainOrderEvalutePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Builds a presenter directly from instances already in hand, without going through the
   * providers.
   */
  public static MaintainOrderEvalutePresenter newMaintainOrderEvalutePresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainOrderEvalutePresenter(repository, sharePreferenceHelper);
  }
}
