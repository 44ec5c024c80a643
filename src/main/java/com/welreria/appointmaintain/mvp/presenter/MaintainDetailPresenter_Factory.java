/*
 * Builds MaintainDetailPresenter instances for Dagger from two providers, one for the repository
 * and one for the preference helper. Each call to get asks both providers for a value and passes
 * them to the static constructor helper. Whether those dependencies are shared or scoped is
 * therefore decided by the providers, not by this factory.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainDetailPresenter_Factory implements Factory<MaintainDetailPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainDetailPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainDetailPresenter get() {
    // Provider order must match the presenter constructor: the repository comes first, then the
    // preference helper.
    return newMaintainDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainDetailPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static MaintainDetailPresenter newMaintainDetailPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainDetailPresenter(repository, sharePreferenceHelper);
  }
}
