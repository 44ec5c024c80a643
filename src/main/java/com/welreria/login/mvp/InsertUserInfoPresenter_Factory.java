/*
 * Supplies InsertUserInfoPresenter instances for dependency injection, keeping providers for the
 * repository and preference helper and only asking them for values when a presenter is built.
 */
package com.welreria.login.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsertUserInfoPresenter_Factory implements Factory<InsertUserInfoPresenter> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public InsertUserInfoPresenter_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public InsertUserInfoPresenter get() {
    // Each call builds a new presenter; this factory keeps no instance between calls.
    return new InsertUserInfoPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry that wraps the two providers in a new factory.
   */
  public static InsertUserInfoPresenter_Factory create(
      Provider<LoginRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new InsertUserInfoPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /** Proxies {@link InsertUserInfoPresenter#InsertUserInfoPresenter(LoginRepository, SharePreferenceHelper)}. */
  public static InsertUserInfoPresenter newInsertUserInfoPresenter(LoginRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    // Builds a presenter straight from given values, without any provider.
    return new InsertUserInfoPresenter(repository, sharePreferenceHelper);
  }
}
