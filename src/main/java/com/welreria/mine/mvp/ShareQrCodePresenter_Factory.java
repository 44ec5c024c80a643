/*
 * Dagger factory for ShareQrCodePresenter. get() takes a repository from the provider on each call
 * and returns a new presenter. The static create and newShareQrCodePresenter methods give a
 * factory from a provider and a presenter from a repository.
 */
package com.welreria.mine.mvp;

import com.welreria.mine.model.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareQrCodePresenter_Factory implements Factory<ShareQrCodePresenter> {
  private final Provider<MineRepository> repositoryProvider;

  public ShareQrCodePresenter_Factory(Provider<MineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShareQrCodePresenter get() {
    return newShareQrCodePresenter(repositoryProvider.get());
  }

  public static ShareQrCodePresenter_Factory create(
      Provider<MineRepository> repositoryProvider) {
    return new ShareQrCodePresenter_Factory(repositoryProvider);
  }

  public static ShareQrCodePresenter newShareQrCodePresenter(MineRepository repository) {
    return new ShareQrCodePresenter(repository);
  }
}
