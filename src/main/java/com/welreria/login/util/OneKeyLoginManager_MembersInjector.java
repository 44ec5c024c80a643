package com.welreria.login.util;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneKeyLoginManager_MembersInjector implements MembersInjector<OneKeyLoginManager> {
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public OneKeyLoginManager_MembersInjector(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  public static MembersInjector<OneKeyLoginManager> create(
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new OneKeyLoginManager_MembersInjector(sharePreferenceHelperProvider);
  }

  @Override
  public void injectMembers(OneKeyLoginManager instance) {
    injectSharePreferenceHelper(instance, sharePreferenceHelperProvider.get());
  }

  public static void injectSharePreferenceHelper(OneKeyLoginManager instance,
      SharePreferenceHelper sharePreferenceHelper) {
    instance.sharePreferenceHelper = sharePreferenceHelper;
  }
}
