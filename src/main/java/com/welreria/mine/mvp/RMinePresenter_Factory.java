/*
 * Builds RMinePresenter instances for dependency injection. The factory keeps two providers, and
 * on each get call it takes a repository and a preference helper from them and passes both to the
 * presenter constructor. The static create wraps providers in a new factory, while
 * newRMinePresenter builds a presenter from instances already in hand.
 */
package com.welreria.mine.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.mine.model.MineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RMinePresenter_Factory implements Factory<RMinePresenter> {
  private final Provider<MineRepository> mineRepositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RMinePresenter_Factory(Provider<MineRepository> mineRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.mineRepositoryProvider = mineRepositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RMinePresenter get() {
    // Both providers are queried on every call, so whether presenters share a repository or helper
    // depends on how those providers are scoped.
    return new RMinePresenter(mineRepositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RMinePresenter_Factory create(
      Provider<MineRepository> mineRepositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RMinePresenter_Factory(mineRepositoryProvider, sharePreferenceHelperProvider);
  }

  public static RMinePresenter newRMinePresenter(MineRepository mineRepository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new RMinePresenter(mineRepository, sharePreferenceHelper);
  }
}
