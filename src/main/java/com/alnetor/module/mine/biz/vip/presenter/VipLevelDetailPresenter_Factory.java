/*
 * Dagger factory that holds the repository provider and builds a new VipLevelDetailPresenter from
 * its current value on every get. create wraps a provider in a factory, and
 * newVipLevelDetailPresenter builds a presenter directly from a repository that is already
 * resolved.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.alnetor.module.mine.biz.vip.model.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipLevelDetailPresenter_Factory implements Factory<VipLevelDetailPresenter> {

    private final Provider<CommunityRepository> repositoryProvider;

    public VipLevelDetailPresenter_Factory(Provider<CommunityRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VipLevelDetailPresenter get() {
        return new VipLevelDetailPresenter(repositoryProvider.get());
    }

    public static VipLevelDetailPresenter_Factory create(Provider<CommunityRepository> repositoryProvider) {
        return new VipLevelDetailPresenter_Factory(repositoryProvider);
    }


    public static VipLevelDetailPresenter newVipLevelDetailPresenter(CommunityRepository repository) {
        return new VipLevelDetailPresenter(repository);
    }


}
