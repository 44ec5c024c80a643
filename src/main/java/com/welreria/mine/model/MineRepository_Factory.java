/*
 * Supplies MineRepository instances for dependency injection. It holds providers for the two API
 * clients, and on each get() it pulls values from them and builds a new repository through
 * newMineRepository.
 */
package com.welreria.mine.model;

import com.welreria.mine.api.CommunityMineApi;
import com.welreria.mine.api.MineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineRepository_Factory implements Factory<MineRepository> {
  private final Provider<MineApi> mineApiProvider;

  private final Provider<CommunityMineApi> communityMineApiProvider;

  public MineRepository_Factory(
      Provider<MineApi> mineApiProvider,
      Provider<CommunityMineApi> communityMineApiProvider) {
    this.mineApiProvider = mineApiProvider;
    this.communityMineApiProvider = communityMineApiProvider;
  }

  @Override
  public MineRepository get() {
    // Each call constructs a separate MineRepository; no instance is cached here.
    return newMineRepository(mineApiProvider.get(), communityMineApiProvider.get());
  }

  public static MineRepository_Factory create(Provider<MineApi> mineApiProvider,
      Provider<CommunityMineApi> communityMineApiProvider) {
    return new MineRepository_Factory(mineApiProvider, communityMineApiProvider);
  }

  /**
   * Builds a repository from already resolved clients, without any provider or factory instance.
   */
  public static MineRepository newMineRepository(MineApi mineApi,
      CommunityMineApi communityMineApi) {
    return new MineRepository(mineApi, communityMineApi);
  }
}
