/*
 * Supplies PickUpCarRefundDetailPresenter instances through javax.inject providers of its
 * repository and preferences helper. get() pulls from both providers on every call and constructs
 * a fresh presenter, so presenters are not shared unless the caller keeps one. create() wraps the
 * providers, and the static newPickUpCarRefundDetailPresenter builds one straight from ready
 * instances.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarRefundDetailPresenter_Factory implements Factory<PickUpCarRefundDetailPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarRefundDetailPresenter_Factory(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickUpCarRefundDetailPresenter get() {
    // A new presenter per call; sharing of the repository or helper depends only on the providers'
    // own scoping.
    return new PickUpCarRefundDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarRefundDetailPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarRefundDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static PickUpCarRefundDetailPresenter newPickUpCarRefundDetailPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarRefundDetailPresenter(repository, sharePreferenceHelper);
  }
}
