/*
 * Dagger factory for SwitcherStagePresenter with the same shape as SwitcherPresenter_Factory.
 * get() resolves the repository and preference providers and builds a new presenter, and the
 * static helpers either wrap providers or build from instances directly.
 */
package com.welreria.switcher.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.model.SwitcherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitcherStagePresenter_Factory implements Factory<SwitcherStagePresenter> {
  private final Provider<SwitcherRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public SwitcherStagePresenter_Factory(Provider<SwitcherRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public SwitcherStagePresenter get() {
    // Each call returns a new presenter built from freshly resolved provider values.
    return new SwitcherStagePresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static SwitcherStagePresenter_Factory create(
      Provider<SwitcherRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new SwitcherStagePresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static SwitcherStagePresenter newSwitcherStagePresenter(SwitcherRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    // Bypasses the providers entirely, so the caller supplies both dependencies.
    return new SwitcherStagePresenter(repository, sharePreferenceHelper);
  }
}
