/*
 * Dagger factory that builds MaintainRecordPresenter from a repository provider and a preference
 * helper provider. get() asks both providers for a value on every call and constructs a new
 * presenter each time, so no instance is kept here. create wraps the providers in a factory, while
 * newMaintainRecordPresenter builds directly from ready dependencies.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainRecordPresenter_Factory implements Factory<MaintainRecordPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainRecordPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainRecordPresenter get() {
    // Argument order must match the presenter constructor: repository first, then the preference
    // helper.
    return new MaintainRecordPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainRecordPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainRecordPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static MaintainRecordPresenter newMaintainRecordPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainRecordPresenter(repository, sharePreferenceHelper);
  }
}
