/*
 * Supplies PickupCarIntroPresenter instances through javax.inject providers of its repository and
 * preferences helper. get() pulls from both providers each call and builds a fresh presenter.
 * create() wraps the providers, and the static newPickupCarIntroPresenter accepts ready instances
 * directly, which also allows a null repository that the presenter later checks for.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickupCarIntroPresenter_Factory implements Factory<PickupCarIntroPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickupCarIntroPresenter_Factory(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickupCarIntroPresenter get() {
    // A new presenter per call; sharing of its dependencies depends on the providers' scoping.
    return new PickupCarIntroPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickupCarIntroPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickupCarIntroPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static PickupCarIntroPresenter newPickupCarIntroPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickupCarIntroPresenter(repository, sharePreferenceHelper);
  }
}
