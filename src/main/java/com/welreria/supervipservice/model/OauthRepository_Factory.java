/*
 * Dagger factory that builds an OauthRepository from one ServiceMainApi and one OauthApi. get
 * reads both providers and constructs a new repository on every call. create wraps the providers,
 * and newOauthRepository builds a repository directly from instances you already hold.
 */
package com.welreria.supervipservice.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OauthRepository_Factory implements Factory<OauthRepository> {

    private final Provider<ServiceMainApi> serviceMainApiProvider;
    private final Provider<OauthApi> oauthApiProvider;

    public OauthRepository_Factory(Provider<ServiceMainApi> serviceMainApiProvider,
                                   Provider<OauthApi> oauthApiProvider) {
        this.serviceMainApiProvider = serviceMainApiProvider;
        this.oauthApiProvider = oauthApiProvider;
    }

    @Override
    public OauthRepository get() {
        // The providers are read in the same order as the constructor's parameters, ServiceMainApi
        // first and OauthApi second.
        return newOauthRepository(serviceMainApiProvider.get(), oauthApiProvider.get());
    }

    public static OauthRepository_Factory create(
            Provider<ServiceMainApi> serviceMainApiProvider,
            Provider<OauthApi> oauthApiProvider) {
        return new OauthRepository_Factory(serviceMainApiProvider, oauthApiProvider);
    }

    public static OauthRepository newOauthRepository(ServiceMainApi serviceMainApi,
                                                     OauthApi oauthApi) {
        return new OauthRepository(serviceMainApi, oauthApi);
    }
}
