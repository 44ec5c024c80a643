/*
 * Dagger Factory that builds RepairDealerListPresenter from providers of its two constructor
 * dependencies. get() asks both providers on every call and returns a new presenter, so this
 * factory caches nothing. create wraps given providers in a factory. newRepairDealerListPresenter
 * builds a presenter from ready values without any provider.
 */
package com.welreria.appointrepair.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointrepair.model.RepairRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairDealerListPresenter_Factory implements Factory<RepairDealerListPresenter> {
  private final Provider<RepairRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RepairDealerListPresenter_Factory(Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RepairDealerListPresenter get() {
    // Whether repeated calls share a repository or preference helper depends only on what the
    // providers return.
    return new RepairDealerListPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RepairDealerListPresenter_Factory create(
      Provider<RepairRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RepairDealerListPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Takes the dependencies themselves rather than providers and calls the same injected
   * constructor.
   */
  public static RepairDealerListPresenter newRepairDealerListPresenter(
      RepairRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new RepairDealerListPresenter(repository, sharePreferenceHelper);
  }
}
