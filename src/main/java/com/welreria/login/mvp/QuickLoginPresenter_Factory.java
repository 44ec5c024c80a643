/*
 * Supplies QuickLoginPresenter instances for dependency injection, holding providers for the
 * repository and preference helper and asking them for values only when a presenter is built.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickLoginPresenter_Factory implements Factory<QuickLoginPresenter> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public QuickLoginPresenter_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public QuickLoginPresenter get() {
    // Each call builds a new presenter; this factory keeps no instance between calls.
    return new QuickLoginPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry that wraps the two providers in a new factory.
   */
  public static QuickLoginPresenter_Factory create(
      Provider<LoginRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new QuickLoginPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /** Proxies {@link QuickLoginPresenter#QuickLoginPresenter(LoginRepository, SharePreferenceHelper)}. */
  public static QuickLoginPresenter newQuickLoginPresenter(LoginRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    // Builds a presenter straight from given values, without going through any provider.
    return new QuickLoginPresenter(repository, sharePreferenceHelper);
  }
}
