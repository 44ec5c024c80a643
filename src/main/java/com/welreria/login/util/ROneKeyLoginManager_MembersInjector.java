/*
 * Implements Dagger's MembersInjector for ROneKeyLoginManager. Each injectMembers call takes a
 * fresh value from both providers. It first fills the base class's SharePreferenceHelper through
 * OneKeyLoginManager_MembersInjector and then writes the repository field.
 */
package com.welreria.login.util;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.login.model.LoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ROneKeyLoginManager_MembersInjector implements MembersInjector<ROneKeyLoginManager> {
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  private final Provider<LoginRepository> repositoryProvider;

  public ROneKeyLoginManager_MembersInjector(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<LoginRepository> repositoryProvider) {
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ROneKeyLoginManager> create(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider,
      Provider<LoginRepository> repositoryProvider) {
    return new ROneKeyLoginManager_MembersInjector(
        sharePreferenceHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ROneKeyLoginManager instance) {
    // The base-class field is set first, then the subclass field; each provider's get() is called
    // once per injection.
    OneKeyLoginManager_MembersInjector.injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, so it also works on an instance not built by
   * Dagger.
   */
  public static void injectRepository(ROneKeyLoginManager instance, LoginRepository repository) {
    instance.repository = repository;
  }
}
