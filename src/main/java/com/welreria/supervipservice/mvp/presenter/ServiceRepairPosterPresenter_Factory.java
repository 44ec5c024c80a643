/*
 * Builds ServiceRepairPosterPresenter instances for Dagger from a repository provider and a
 * preferences provider. get resolves both providers on each call and returns a new presenter.
 * create wraps the providers in a factory, and newServiceRepairPosterPresenter builds a presenter
 * from values already at hand.
 */
package com.welreria.supervipservice.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.ServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRepairPosterPresenter_Factory implements Factory<ServiceRepairPosterPresenter> {
  /**
   * The provider is kept unresolved until get is called.
   */
  private final Provider<ServiceRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ServiceRepairPosterPresenter_Factory(Provider<ServiceRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ServiceRepairPosterPresenter get() {
    // Nothing is cached: two get calls give two presenters, each built from whatever the providers
    // return at that moment.
    return new ServiceRepairPosterPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ServiceRepairPosterPresenter_Factory create(
      Provider<ServiceRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ServiceRepairPosterPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ServiceRepairPosterPresenter newServiceRepairPosterPresenter(
      ServiceRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new ServiceRepairPosterPresenter(repository, sharePreferenceHelper);
  }
}
