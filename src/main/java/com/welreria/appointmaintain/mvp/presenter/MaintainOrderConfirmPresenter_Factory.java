/*
 * A Dagger factory that builds MaintainOrderConfirmPresenter instances. get() takes a repository
 * and a SharePreferenceHelper from the two providers stored at construction and passes them to the
 * presenter's injected constructor, so each call yields a new presenter. create wraps the
 * providers into a factory, while newMaintainOrderConfirmPresenter takes the two dependencies
 * directly.
 */
package com.welreria.appointmaintain.mvp.presenter;

import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.model.repository.MaintainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintainOrderConfirmPresenter_Factory implements Factory<MaintainOrderConfirmPresenter> {
  private final Provider<MaintainRepository> repositoryProvider;

  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public MaintainOrderConfirmPresenter_Factory(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public MaintainOrderConfirmPresenter get() {
    // The providers are queried only here, on each call, and not when the factory is built.
    return new MaintainOrderConfirmPresenter(repositoryProvider.get(), sharePreferenceHelperProvider.get());
  }

  public static MaintainOrderConfirmPresenter_Factory create(
      Provider<MaintainRepository> repositoryProvider,
      Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new MaintainOrderConfirmPresenter_Factory(repositoryProvider, sharePreferenceHelperProvider);
  }

  public static MaintainOrderConfirmPresenter newMaintainOrderConfirmPresenter(
      MaintainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
    return new MaintainOrderConfirmPresenter(repository, sharePreferenceHelper);
  }
}
