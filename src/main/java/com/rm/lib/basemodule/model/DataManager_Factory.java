/*
 * Dagger factory that builds a new DataManager on each get, pulling a HttpHelper and a
 * SharePreferenceHelper from its two providers. create wraps the providers, and newDataManager
 * builds one directly from ready instances. get itself never caches what it returns.
 */
package com.rm.lib.basemodule.model;

import com.rm.kit.http.HttpHelper;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public DataManager_Factory(
      Provider<HttpHelper> httpHelperProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public DataManager get() {
    // Both providers are asked again on every call, so their own scoping decides whether the
    // helpers are shared between DataManager instances.
    return new DataManager(
        httpHelperProvider.get(),
        sharePreferenceHelperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<HttpHelper> httpHelperProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new DataManager_Factory(httpHelperProvider, sharePreferenceHelperProvider);
  }

  public static DataManager newDataManager(
      HttpHelper httpHelper, SharePreferenceHelper sharePreferenceHelper) {
    return new DataManager(httpHelper, sharePreferenceHelper);
  }
}
