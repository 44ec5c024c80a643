/*
 * Fills DownloadApkManager's package-visible repository field from a Provider. injectMembers
 * fetches a value from the provider on each call, while injectRepository sets the field directly
 * from a given instance.
 */
package com.welreria.upgrade.util;

import com.welreria.upgrade.model.UpgradeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadApkManager_MembersInjector implements MembersInjector<DownloadApkManager> {
  private final Provider<UpgradeRepository> repositoryProvider;

  public DownloadApkManager_MembersInjector(Provider<UpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DownloadApkManager> create(
      Provider<UpgradeRepository> repositoryProvider) {
    return new DownloadApkManager_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DownloadApkManager instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DownloadApkManager instance, UpgradeRepository repository) {
    instance.repository = repository;
  }
}
