/*
 * Dagger members injector that fills the fragment's presenter field. injectMembers takes one
 * presenter from the provider on each call and hands it to injectPresenter, which can also be
 * called directly with a presenter.
 */
package com.welreria.pickupcar.fragment;

import com.welreria.pickupcar.mvp.contract.PickUpCarMapPathContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarMapPathFragment_MembersInjector implements MembersInjector<PickUpCarMapPathFragment> {
  private final Provider<PickUpCarMapPathContract.Presenter> presenterProvider;

  public PickUpCarMapPathFragment_MembersInjector(
      Provider<PickUpCarMapPathContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickUpCarMapPathFragment> create(
      Provider<PickUpCarMapPathContract.Presenter> presenterProvider) {
    return new PickUpCarMapPathFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarMapPathFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PickUpCarMapPathFragment instance,
      PickUpCarMapPathContract.Presenter presenter) {
    // A direct field write, which only works because the field is not private and this class is in
    // the fragment's package.
    instance.presenter = presenter;
  }
}
