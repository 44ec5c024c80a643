/*
 * Supplies ServiceMainPresenter instances to Dagger. get() takes a repository and a preference
 * helper from the two providers and builds a new presenter on every call, with no caching. create
 * wraps the providers, and newServiceMainPresenter builds a presenter from plain instances.
 */
package com.welreria.supervipservice.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.ServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceMainPresenter_Factory implements Factory<ServiceMainPresenter> {
  private final Provider<ServiceRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ServiceMainPresenter_Factory(Provider<ServiceRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Each call asks both providers again, so whether the dependencies are shared depends on their
   * own bindings.
   */
  @Override
  public ServiceMainPresenter get() {
    return new ServiceMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ServiceMainPresenter_Factory create(Provider<ServiceRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ServiceMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ServiceMainPresenter newServiceMainPresenter(ServiceRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new ServiceMainPresenter(repository, sharePreferenceHelper);
  }
}
