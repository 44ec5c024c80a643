/*
 * Dagger members injector for PickUpCarSendApplyActivity. It keeps a provider of the send-car
 * contract presenter and, on injectMembers, assigns one presenter from it to the activity's
 * pickupCarApplyPresenter field. The static injectPickupCarApplyPresenter lets a component set
 * that field directly without building an injector.
 */
package com.welreria.pickupcar.activity;

import com.welreria.pickupcar.mvp.contract.PickupCarSendCarContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpCarSendApplyActivity_MembersInjector implements MembersInjector<PickUpCarSendApplyActivity> {
  private final Provider<PickupCarSendCarContract.Presenter> pickupCarApplyPresenterProvider;

  public PickUpCarSendApplyActivity_MembersInjector(
      Provider<PickupCarSendCarContract.Presenter> pickupCarApplyPresenterProvider) {
    this.pickupCarApplyPresenterProvider = pickupCarApplyPresenterProvider;
  }

  public static MembersInjector<PickUpCarSendApplyActivity> create(
      Provider<PickupCarSendCarContract.Presenter> pickupCarApplyPresenterProvider) {
    return new PickUpCarSendApplyActivity_MembersInjector(pickupCarApplyPresenterProvider);
  }

  @Override
  public void injectMembers(PickUpCarSendApplyActivity instance) {
    injectPickupCarApplyPresenter(instance, pickupCarApplyPresenterProvider.get());
  }

  public static void injectPickupCarApplyPresenter(PickUpCarSendApplyActivity instance,
      PickupCarSendCarContract.Presenter pickupCarApplyPresenter) {
    // This is a direct field write, so the field must stay accessible from this package.
    instance.pickupCarApplyPresenter = pickupCarApplyPresenter;
  }
}
