/*
 * Supplies ServiceShopDetailPresenter instances to the injection framework through the Factory
 * interface. It holds providers for the repository and the preference helper. Each get() call
 * reads both providers and builds a new presenter, so no instance is shared. The static helpers
 * either wrap a pair of providers in a factory or build a presenter directly from ready instances.
 */
package com.welreria.serviceshop.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.serviceshop.model.ServiceShopMainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceShopDetailPresenter_Factory implements Factory<ServiceShopDetailPresenter> {
    /**
     * Providers are read only in get(), not when the factory is built.
     */
    private final Provider<ServiceShopMainRepository> repositoryProvider;
    private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;


    public ServiceShopDetailPresenter_Factory(Provider<ServiceShopMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider){
        this.repositoryProvider = repositoryProvider;
        this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
        
    }

    /**
     * Each call creates a fresh presenter rather than returning a cached one.
     */
    @Override
    public ServiceShopDetailPresenter get() {
        return new ServiceShopDetailPresenter(repositoryProvider.get(),sharePreferenceHelperProvider.get());
    }

    public static ServiceShopDetailPresenter_Factory create(Provider<ServiceShopMainRepository> repositoryProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
        return new ServiceShopDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
    }

    /**
     * Builds a presenter from ready instances and skips the providers entirely.
     */
    public static ServiceShopDetailPresenter newServiceShopDetailPresenter(ServiceShopMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        return new ServiceShopDetailPresenter(repository, sharePreferenceHelper);
    }
}
