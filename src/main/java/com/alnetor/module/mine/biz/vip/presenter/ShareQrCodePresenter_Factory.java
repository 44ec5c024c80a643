/*
 * Dagger factory for ShareQrCodePresenter that keeps a provider for each of its two repositories
 * and builds a fresh presenter from their current values whenever get is called. The static create
 * method wraps the providers, while newShareQrCodePresenter skips the providers and constructs a
 * presenter from repositories already in hand. Provider order matches the constructor: the tab
 * repository first, the community repository second.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareQrCodePresenter_Factory implements Factory<ShareQrCodePresenter> {

    private final Provider<MineTabRepository> repositoryProvider;
    private final Provider<CommunityRepository> communityRepositoryProvider;

    public ShareQrCodePresenter_Factory(Provider<MineTabRepository> repositoryProvider, Provider<CommunityRepository> communityRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    @Override
    public ShareQrCodePresenter get() {
        return new ShareQrCodePresenter(repositoryProvider.get(),communityRepositoryProvider.get());
    }

    public static ShareQrCodePresenter_Factory create(Provider<MineTabRepository> repositoryProvider, Provider<CommunityRepository> communityRepositoryProvider){
        return new ShareQrCodePresenter_Factory(repositoryProvider,communityRepositoryProvider);
    }

    public static ShareQrCodePresenter newShareQrCodePresenter(MineTabRepository repository,CommunityRepository communityRepository){
        return new ShareQrCodePresenter(repository,communityRepository);
    }


}
