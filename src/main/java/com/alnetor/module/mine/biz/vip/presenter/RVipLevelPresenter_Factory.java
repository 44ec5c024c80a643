/*
 * Dagger factory that builds a new RVipLevelPresenter from the repository provider's current value
 * on every get. create wraps a provider, and newRVipLevelPresenter builds one directly from a
 * repository.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.alnetor.module.mine.biz.vip.model.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RVipLevelPresenter_Factory implements Factory<RVipLevelPresenter> {

    private final Provider<CommunityRepository> repositoryProvider;


    public RVipLevelPresenter_Factory(Provider<CommunityRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RVipLevelPresenter get() {
        // Nothing is cached; each call returns a separate presenter.
        return new RVipLevelPresenter(repositoryProvider.get());
    }

    public static RVipLevelPresenter_Factory create(Provider<CommunityRepository> repositoryProvider) {
        return new RVipLevelPresenter_Factory(repositoryProvider);
    }

    public static RVipLevelPresenter newRVipLevelPresenter(CommunityRepository repository) {
        return new RVipLevelPresenter(repository);
    }


}
