/*
 * Supplies MaintainEvaluteDetailPresenter to Dagger. get resolves the repository and preference
 * helper providers on every call and passes them to newMaintainEvaluteDetailPresenter, which
 * invokes the injected constructor. create and the public constructor are two equivalent ways to
 * build the factory. Neither of them resolves a provider; that only happens when get runs.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainEvaluteDetailPresenter_Factory implements Factory<MaintainEvaluteDetailPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainEvaluteDetailPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainEvaluteDetailPresenter get() {
    return newMaintainEvaluteDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainEvaluteDetailPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainEvaluteDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Direct construction path with no provider lookup, for when both dependencies are already at
   * hand.
   */
  public static MaintainEvaluteDetailPresenter newMaintainEvaluteDetailPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainEvaluteDetailPresenter(repository, sharePreferenceHelper);
  }
}
