/*
 * Dagger members injector that writes a presenter into RMIMSelectDealerActivity's package-visible
 * presenter field. injectMembers asks the provider for a value on each call and assigns it through
 * injectPresenter. injectPresenter is static, so it can also be called directly with a presenter
 * that is already built.
 */
package com.welreria.im.activity;

import com.welreria.im.mvp.RMIMSelectDealerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMIMSelectDealerActivity_MembersInjector
    implements MembersInjector<RMIMSelectDealerActivity> {
  private final Provider<RMIMSelectDealerContract.ISelectDealerPresenter> presenterProvider;

  public RMIMSelectDealerActivity_MembersInjector(
      Provider<RMIMSelectDealerContract.ISelectDealerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RMIMSelectDealerActivity> create(
      Provider<RMIMSelectDealerContract.ISelectDealerPresenter> presenterProvider) {
    return new RMIMSelectDealerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RMIMSelectDealerActivity instance) {
    // Whether each call yields a new or a shared presenter depends on the provider's binding
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RMIMSelectDealerActivity instance,
      RMIMSelectDealerContract.ISelectDealerPresenter presenter) {
    instance.presenter = presenter;
  }
}
