/*
 * Dagger factory that builds PickupCarSendCarApplyPresenter by reading the repository and
 * preference helper from their providers on each get, so every call returns a new presenter.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupCarSendCarApplyPresenter_Factory implements Factory<PickupCarSendCarApplyPresenter> {
  /**
   * Providers are resolved lazily, only when get is invoked.
   */
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickupCarSendCarApplyPresenter_Factory(Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickupCarSendCarApplyPresenter get() {
    // Delegates to the static constructor helper after fetching both dependencies.
    return newPickupCarSendCarApplyPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point used to wire this factory from the two providers.
   */
  public static PickupCarSendCarApplyPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickupCarSendCarApplyPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Direct construction path that bypasses providers when dependencies are already available.
   */
  public static PickupCarSendCarApplyPresenter newPickupCarSendCarApplyPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickupCarSendCarApplyPresenter(repository, sharePreferenceHelper);
  }
}
