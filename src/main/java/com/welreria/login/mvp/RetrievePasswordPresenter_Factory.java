/*
 * Dagger Factory that builds a new RetrievePasswordPresenter on each get call from a repository
 * provider and a preference-helper provider. create wraps the two providers in a factory, and
 * newRetrievePasswordPresenter builds a presenter directly from already resolved instances.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePasswordPresenter_Factory implements Factory<RetrievePasswordPresenter> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public RetrievePasswordPresenter_Factory(Provider<LoginRepository> repositoryProvider,
                                 Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public RetrievePasswordPresenter get() {
    // Both providers are queried on every call and no presenter is cached, so each get returns a
    // distinct object.
    return new RetrievePasswordPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static RetrievePasswordPresenter_Factory create(Provider<LoginRepository> repositoryProvider,
                                               Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new RetrievePasswordPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static RetrievePasswordPresenter newRetrievePasswordPresenter(LoginRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    // Bypasses the providers; the caller supplies both dependencies.
    return new RetrievePasswordPresenter(repository, sharePreferenceHelper);
  }
}
