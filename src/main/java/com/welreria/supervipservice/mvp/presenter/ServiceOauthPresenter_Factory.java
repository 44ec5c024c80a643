/*
 * Supplies ServiceOauthPresenter instances to Dagger's object graph from four providers. The
 * constructor or create stores the providers without resolving them. Each get call then asks every
 * provider for a value and builds a new presenter from those values, so whether the presenters
 * share their dependencies depends only on how the providers are scoped. newServiceOauthPresenter
 * builds a presenter directly from values already at hand, with no providers involved.
 */
package com.welreria.supervipservice.mvp.presenter;

import com.rm.lib.basemodule.model.DataManager;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.supervipservice.model.OauthRepository;
import com.welreria.supervipservice.model.ServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceOauthPresenter_Factory implements Factory<ServiceOauthPresenter> {
  /**
   * The providers are held unresolved, so no dependency is created until get runs.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<OauthRepository> repositoryProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ServiceOauthPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<OauthRepository> repositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ServiceOauthPresenter get() {
    // A fresh presenter is built on every call and nothing is cached here. The argument order
    // follows the presenter's constructor: data manager, OAuth repository, service repository,
    // then the preferences helper.
    return new ServiceOauthPresenter(dataManagerProvider.get(), repositoryProvider.get(), serviceRepositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * A static way to obtain the factory that behaves exactly like the constructor.
   */
  public static ServiceOauthPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<OauthRepository> repositoryProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ServiceOauthPresenter_Factory(dataManagerProvider, repositoryProvider, serviceRepositoryProvider, sharePreferenceHelperProvider);
  }

  public static ServiceOauthPresenter newServiceOauthPresenter(DataManager dataManager,
      OauthRepository repository, ServiceRepository serviceRepository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new ServiceOauthPresenter(dataManager, repository, serviceRepository, sharePreferenceHelper);
  }
}
