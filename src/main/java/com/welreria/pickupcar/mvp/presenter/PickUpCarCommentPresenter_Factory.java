/*
 * Builds PickUpCarCommentPresenter for Dagger from providers of the repository and the preference
 * helper. get asks each provider for a value on every call. The static create method wraps
 * providers in a factory, and newPickUpCarCommentPresenter constructs the presenter directly from
 * ready instances.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarCommentPresenter_Factory implements Factory<PickUpCarCommentPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarCommentPresenter_Factory(Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  /**
   * Returns a new presenter on each call; any sharing of the repository or helper comes from the
   * providers.
   */
  @Override
  public PickUpCarCommentPresenter get() {
    return new PickUpCarCommentPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarCommentPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarCommentPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static PickUpCarCommentPresenter newPickUpCarCommentPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarCommentPresenter(repository, sharePreferenceHelper);
  }
}
