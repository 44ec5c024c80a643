/*
 * Dagger factory for PointsSignPresenter: it holds one provider per constructor argument and
 * builds a new presenter from their current values on each get call, so no instance is cached
 * here. create wraps two providers in a factory, and newPointsSignPresenter builds a presenter
 * straight from already resolved repositories without providers.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointsSignPresenter_Factory implements Factory<PointsSignPresenter> {

    /**
     * Queried anew on every get, so each presenter receives whatever this provider returns at that
     * moment.
     */
    private final Provider<CommunityRepository> repositoryProvider;
    private final Provider<MineTabRepository> mineTabRepositoryProvider;


    public PointsSignPresenter_Factory(Provider<CommunityRepository> repositoryProvider, Provider<MineTabRepository> mineTabRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mineTabRepositoryProvider = mineTabRepositoryProvider;
    }

    @Override
    public PointsSignPresenter get() {
        return new PointsSignPresenter(repositoryProvider.get(), mineTabRepositoryProvider.get());
    }

    public static PointsSignPresenter_Factory create(Provider<CommunityRepository> repositoryProvider, Provider<MineTabRepository> mineTabRepositoryProvider) {
        return new PointsSignPresenter_Factory(repositoryProvider, mineTabRepositoryProvider);
    }

    public static PointsSignPresenter newPointsSignPresenter(CommunityRepository repository, MineTabRepository mineTabRepository) {
        return new PointsSignPresenter(repository, mineTabRepository);
    }


}
