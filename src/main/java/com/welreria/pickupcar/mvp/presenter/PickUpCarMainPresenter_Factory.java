/*
 * Builds PickUpCarMainPresenter for Dagger from a repository provider and a preference helper
 * provider. get draws from both providers on every call. create wraps the providers in a new
 * factory, and newPickUpCarMainPresenter takes the dependencies directly.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarMainPresenter_Factory implements Factory<PickUpCarMainPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarMainPresenter_Factory(Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Each call constructs a new presenter; this factory keeps no instance of its own.
   */
  @Override
  public PickUpCarMainPresenter get() {
    return new PickUpCarMainPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarMainPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarMainPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Lets a caller with both dependencies already in hand build the presenter without providers.
   */
  public static PickUpCarMainPresenter newPickUpCarMainPresenter(PickUpCarRepository repository,
      SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarMainPresenter(repository, sharePreferenceHelper);
  }
}
