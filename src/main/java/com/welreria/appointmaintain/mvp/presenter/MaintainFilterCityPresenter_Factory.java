/*
 * Lets Dagger create MaintainFilterCityPresenter. The factory holds providers for the repository
 * and the preference helper. Each get call resolves both and builds a new presenter through
 * newMaintainFilterCityPresenter. Because a fresh instance is returned per call, each presenter
 * starts with its own empty city list and no attached view.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainFilterCityPresenter_Factory implements Factory<MaintainFilterCityPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainFilterCityPresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainFilterCityPresenter get() {
    return newMaintainFilterCityPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point for obtaining the factory; it only stores the two providers.
   */
  public static MaintainFilterCityPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainFilterCityPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static MaintainFilterCityPresenter newMaintainFilterCityPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainFilterCityPresenter(repository, sharePreferenceHelper);
  }
}
