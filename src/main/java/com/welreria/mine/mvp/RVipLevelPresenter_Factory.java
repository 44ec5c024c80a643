/*
 * Dagger factory for RVipLevelPresenter. Each get() pulls a MineRepository from the provider and
 * constructs a new presenter. create wraps a provider for wiring, and newRVipLevelPresenter builds
 * a presenter directly from a repository.
 */
package com.welreria.mine.mvp;

import com.welreria.mine.model.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RVipLevelPresenter_Factory implements Factory<RVipLevelPresenter> {
    private final Provider<MineRepository> repositoryProvider;

    public RVipLevelPresenter_Factory(Provider<MineRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RVipLevelPresenter get() {
        return newRVipLevelPresenter(repositoryProvider.get());
    }

    public static RVipLevelPresenter_Factory create(
            Provider<MineRepository> repositoryProvider) {
        return new RVipLevelPresenter_Factory(repositoryProvider);
    }

    public static RVipLevelPresenter newRVipLevelPresenter(MineRepository repository) {
        return new RVipLevelPresenter(repository);
    }
}
