/*
 * Sets VehicleShowroomFragment's presenter field from a Dagger Provider. injectMembers calls the
 * provider's get on each call and assigns the result straight to the package-visible mPresenter
 * field through the static helper; whether it is a fresh or shared instance depends on the
 * provider's binding.
 */
package com.welreria.carcontrol.fragment.guest;

import com.welreria.carcontrol.mvp.presenter.VehicleShowRoomPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleShowroomFragment_MembersInjector implements MembersInjector<VehicleShowroomFragment> {
  private final Provider<VehicleShowRoomPresenter> mPresenterProvider;

  public VehicleShowroomFragment_MembersInjector(
      Provider<VehicleShowRoomPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VehicleShowroomFragment> create(
      Provider<VehicleShowRoomPresenter> mPresenterProvider) {
    return new VehicleShowroomFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VehicleShowroomFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VehicleShowroomFragment instance,
      VehicleShowRoomPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
