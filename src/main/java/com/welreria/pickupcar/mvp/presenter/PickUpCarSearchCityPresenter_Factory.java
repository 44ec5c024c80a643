/*
 * Supplies PickUpCarSearchCityPresenter instances through javax.inject providers of its repository
 * and preferences helper. get() pulls from both providers on every call and builds a fresh
 * presenter, so nothing here caches a presenter. create() wraps the two providers, while the
 * static newPickUpCarSearchCityPresenter takes ready instances and bypasses providers.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarSearchCityPresenter_Factory implements Factory<PickUpCarSearchCityPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarSearchCityPresenter_Factory(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickUpCarSearchCityPresenter get() {
    // Each call builds a new presenter; whether its repository and helper are shared is up to the
    // providers.
    return new PickUpCarSearchCityPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarSearchCityPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarSearchCityPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static PickUpCarSearchCityPresenter newPickUpCarSearchCityPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarSearchCityPresenter(repository, sharePreferenceHelper);
  }
}
