/*
 * Supplies PickUpCarRefundApplyPresenter instances through javax.inject providers of its
 * repository and preferences helper. get() pulls a value from both providers on every call and
 * builds a fresh presenter, so no presenter is shared unless the caller keeps one. create() wraps
 * the two providers, while the static newPickUpCarRefundApplyPresenter takes ready instances
 * instead of providers.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarRefundApplyPresenter_Factory implements Factory<PickUpCarRefundApplyPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarRefundApplyPresenter_Factory(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickUpCarRefundApplyPresenter get() {
    // Each call returns a new presenter; whether the repository and helper are shared depends on
    // how their providers are scoped.
    return new PickUpCarRefundApplyPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarRefundApplyPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarRefundApplyPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static PickUpCarRefundApplyPresenter newPickUpCarRefundApplyPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarRefundApplyPresenter(repository, sharePreferenceHelper);
  }
}
