/*
 * Dagger Factory that builds a new ResetPasswordPresenter on each get call from a repository
 * provider and a preference-helper provider. create wraps the two providers in a factory, while
 * newResetPasswordPresenter builds a presenter straight from already resolved instances.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public ResetPasswordPresenter_Factory(Provider<LoginRepository> repositoryProvider,
                                 Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Both providers are asked afresh on each call and nothing is cached here, so the presenter's
    // inputs follow whatever scope those providers have.
    return new ResetPasswordPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static ResetPasswordPresenter_Factory create(Provider<LoginRepository> repositoryProvider,
                                               Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new ResetPasswordPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static ResetPasswordPresenter newResetPasswordPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    // Bypasses the providers entirely; the caller supplies both dependencies.
    return new ResetPasswordPresenter(repository, sharePreferenceHelper);
  }
}
