/*
 * Dagger factory for VipLevelDetailPresenter. Every get() asks the provider for a MineRepository
 * and returns a freshly constructed presenter. create builds the factory from a provider, and
 * newVipLevelDetailPresenter constructs a presenter directly from a repository.
 */
package com.welreria.mine.mvp;

import com.welreria.mine.model.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipLevelDetailPresenter_Factory implements Factory<VipLevelDetailPresenter>{

    private final Provider<MineRepository> repositoryProvider;

    public VipLevelDetailPresenter_Factory(Provider<MineRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VipLevelDetailPresenter get() {
        return newVipLevelDetailPresenter(repositoryProvider.get());
    }

    public static VipLevelDetailPresenter_Factory create(
        Provider<MineRepository> repositoryProvider) {
        return new VipLevelDetailPresenter_Factory(repositoryProvider);
    }

    public static VipLevelDetailPresenter newVipLevelDetailPresenter(MineRepository repository) {
        return new VipLevelDetailPresenter(repository);
    }
}
