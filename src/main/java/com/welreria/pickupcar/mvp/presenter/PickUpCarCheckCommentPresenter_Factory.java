/*
 * Builds PickUpCarCheckCommentPresenter for Dagger from providers of the repository and the
 * preference helper. get pulls a value from each provider on every call. The static helpers either
 * wrap providers in a new factory or build the presenter straight from instances the caller
 * already holds.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarCheckCommentPresenter_Factory implements Factory<PickUpCarCheckCommentPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarCheckCommentPresenter_Factory(Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Nothing is cached here: each call makes a new presenter, and whether the dependencies are
   * shared depends on the providers.
   */
  @Override
  public PickUpCarCheckCommentPresenter get() {
    return new PickUpCarCheckCommentPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarCheckCommentPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarCheckCommentPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Bypasses the providers entirely for callers that already have both dependencies.
   */
  public static PickUpCarCheckCommentPresenter newPickUpCarCheckCommentPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarCheckCommentPresenter(repository, sharePreferenceHelper);
  }
}
