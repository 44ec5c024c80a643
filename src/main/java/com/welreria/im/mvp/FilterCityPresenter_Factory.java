/*
 * Dagger-style factory for FilterCityPresenter. create keeps the two providers, get resolves both
 * and calls the injected constructor, and newFilterCityPresenter builds directly from resolved
 * dependencies.
 */
package com.welreria.im.mvp;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.im.model.RMIMRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCityPresenter_Factory implements Factory<FilterCityPresenter> {
  private final Provider<RMIMRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public FilterCityPresenter_Factory(
      Provider<RMIMRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public FilterCityPresenter get() {
    // Every call resolves both providers again and returns a new presenter.
    return new FilterCityPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static FilterCityPresenter_Factory create(
      Provider<RMIMRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new FilterCityPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static FilterCityPresenter newFilterCityPresenter(
      RMIMRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new FilterCityPresenter(repository, sharePreferenceHelper);
  }
}
