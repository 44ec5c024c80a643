/*
 * Dagger factory for SwitcherPresenter. get() resolves both providers and constructs a presenter,
 * create wraps a pair of providers, and newSwitcherPresenter builds a presenter directly from
 * ready instances.
 */
package com.welreria.switcher.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.model.SwitcherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitcherPresenter_Factory implements Factory<SwitcherPresenter> {
  private final Provider<SwitcherRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public SwitcherPresenter_Factory(Provider<SwitcherRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public SwitcherPresenter get() {
    // Nothing is cached here. Each call reads both providers again and returns a new presenter.
    return new SwitcherPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static SwitcherPresenter_Factory create(
      Provider<SwitcherRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    // Only stores the providers. Nothing is resolved until get() is called.
    return new SwitcherPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static SwitcherPresenter newSwitcherPresenter(SwitcherRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new SwitcherPresenter(repository, sharePreferenceHelper);
  }
}
