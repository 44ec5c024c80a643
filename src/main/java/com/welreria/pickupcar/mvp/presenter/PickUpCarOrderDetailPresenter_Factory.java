/*
 * Supplies PickUpCarOrderDetailPresenter instances for dependency injection. get() builds a new
 * presenter on every call from whatever the repository and preference-helper providers return at
 * that moment. create wraps two providers in a factory, while newPickUpCarOrderDetailPresenter
 * builds a presenter directly from ready objects.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickUpCarOrderDetailPresenter_Factory implements Factory<PickUpCarOrderDetailPresenter> {
  private final Provider<PickUpCarRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public PickUpCarOrderDetailPresenter_Factory(Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public PickUpCarOrderDetailPresenter get() {
    // No instance is cached; if callers need one shared presenter, that has to be arranged by
    // whatever holds this factory.
    return new PickUpCarOrderDetailPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static PickUpCarOrderDetailPresenter_Factory create(
      Provider<PickUpCarRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new PickUpCarOrderDetailPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static PickUpCarOrderDetailPresenter newPickUpCarOrderDetailPresenter(
      PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new PickUpCarOrderDetailPresenter(repository, sharePreferenceHelper);
  }
}
