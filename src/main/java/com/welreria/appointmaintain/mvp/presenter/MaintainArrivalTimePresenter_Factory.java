/*
 * Builds MaintainArrivalTimePresenter instances for Dagger from two providers, one for the
 * repository and one for the preference helper. Each get() call resolves both providers at that
 * moment and passes the results to the presenter's constructor, so every call produces a new
 * presenter.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainArrivalTimePresenter_Factory implements Factory<MaintainArrivalTimePresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainArrivalTimePresenter_Factory(Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainArrivalTimePresenter get() {
    // The dependencies are fetched when get() is called, not when the factory is created, so they
    // follow whatever the providers return at that time.
    return newMaintainArrivalTimePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainArrivalTimePresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainArrivalTimePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * This static helper is shared by get() and is the only place that calls the presenter's
   * constructor.
   */
  public static MaintainArrivalTimePresenter newMaintainArrivalTimePresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainArrivalTimePresenter(repository, sharePreferenceHelper);
  }
}
