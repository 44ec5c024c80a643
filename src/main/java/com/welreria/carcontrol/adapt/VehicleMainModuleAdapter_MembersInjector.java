/*
 * Fills the six holder-view fields of a VehicleMainModuleAdapter from Dagger Provider instances. A
 * caller builds an injector with create or the constructor, passing one provider per field, and
 * then calls injectMembers on an adapter. Each field gets whatever its provider's get returns at
 * that moment. The static inject methods each write a single field directly, which works because
 * the adapter's fields are package-private and this class shares their package.
 */
package com.welreria.carcontrol.adapt;

import com.welreria.carcontrol.view.VehicleExpCenterHolderView;
import com.welreria.carcontrol.view.VehicleNewsHolderView;
import com.welreria.carcontrol.view.VehiclePartnerPlanHolderView;
import com.welreria.carcontrol.view.VehiclePlaceOrderHolderView;
import com.welreria.carcontrol.view.VehicleRecommendHolderView;
import com.welreria.carcontrol.view.VehicleSelectedHolderView;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleMainModuleAdapter_MembersInjector implements MembersInjector<VehicleMainModuleAdapter> {
  // Providers are held instead of instances, so each injectMembers call asks for values again.
  // Whether get returns a new or a shared object depends on how the provider was bound.
  private final Provider<VehicleRecommendHolderView> recommendHolderViewProvider;

  private final Provider<VehicleSelectedHolderView> selectedHolderViewProvider;

  private final Provider<VehiclePlaceOrderHolderView> placeOrderHolderViewProvider;

  private final Provider<VehicleExpCenterHolderView> mExpCenterHolderViewProvider;

  private final Provider<VehiclePartnerPlanHolderView> mPartnerPlanHolderViewProvider;

  private final Provider<VehicleNewsHolderView> mNewsHolderViewProvider;

  // Each provider is stored as given with no null check, so a null provider only fails when
  // injectMembers calls get on it.
  public VehicleMainModuleAdapter_MembersInjector(
      Provider<VehicleRecommendHolderView> recommendHolderViewProvider,
      Provider<VehicleSelectedHolderView> selectedHolderViewProvider,
      Provider<VehiclePlaceOrderHolderView> placeOrderHolderViewProvider,
      Provider<VehicleExpCenterHolderView> mExpCenterHolderViewProvider,
      Provider<VehiclePartnerPlanHolderView> mPartnerPlanHolderViewProvider,
      Provider<VehicleNewsHolderView> mNewsHolderViewProvider) {
    this.recommendHolderViewProvider = recommendHolderViewProvider;
    this.selectedHolderViewProvider = selectedHolderViewProvider;
    this.placeOrderHolderViewProvider = placeOrderHolderViewProvider;
    this.mExpCenterHolderViewProvider = mExpCenterHolderViewProvider;
    this.mPartnerPlanHolderViewProvider = mPartnerPlanHolderViewProvider;
    this.mNewsHolderViewProvider = mNewsHolderViewProvider;
  }

  // Static factory that does the same as the constructor and takes the providers in the same
  // order.
  public static MembersInjector<VehicleMainModuleAdapter> create(
      Provider<VehicleRecommendHolderView> recommendHolderViewProvider,
      Provider<VehicleSelectedHolderView> selectedHolderViewProvider,
      Provider<VehiclePlaceOrderHolderView> placeOrderHolderViewProvider,
      Provider<VehicleExpCenterHolderView> mExpCenterHolderViewProvider,
      Provider<VehiclePartnerPlanHolderView> mPartnerPlanHolderViewProvider,
      Provider<VehicleNewsHolderView> mNewsHolderViewProvider) {
    return new VehicleMainModuleAdapter_MembersInjector(recommendHolderViewProvider, selectedHolderViewProvider, placeOrderHolderViewProvider, mExpCenterHolderViewProvider, mPartnerPlanHolderViewProvider, mNewsHolderViewProvider);
  }

  // Assigns the fields in declaration order and calls get on each provider once per call.
  // Injecting the same adapter again replaces all six fields.
  @Override
  public void injectMembers(VehicleMainModuleAdapter instance) {
    injectRecommendHolderView(instance, recommendHolderViewProvider.get());
    injectSelectedHolderView(instance, selectedHolderViewProvider.get());
    injectPlaceOrderHolderView(instance, placeOrderHolderViewProvider.get());
    injectMExpCenterHolderView(instance, mExpCenterHolderViewProvider.get());
    injectMPartnerPlanHolderView(instance, mPartnerPlanHolderViewProvider.get());
    injectMNewsHolderView(instance, mNewsHolderViewProvider.get());
  }

  // Plain field assignment with no null check, so passing null clears the field. The five setters
  // below follow the same pattern.
  public static void injectRecommendHolderView(VehicleMainModuleAdapter instance,
      VehicleRecommendHolderView recommendHolderView) {
    instance.recommendHolderView = recommendHolderView;
  }

  public static void injectSelectedHolderView(VehicleMainModuleAdapter instance,
      VehicleSelectedHolderView selectedHolderView) {
    instance.selectedHolderView = selectedHolderView;
  }

  public static void injectPlaceOrderHolderView(VehicleMainModuleAdapter instance,
      VehiclePlaceOrderHolderView placeOrderHolderView) {
    instance.placeOrderHolderView = placeOrderHolderView;
  }

  public static void injectMExpCenterHolderView(VehicleMainModuleAdapter instance,
      VehicleExpCenterHolderView mExpCenterHolderView) {
    instance.mExpCenterHolderView = mExpCenterHolderView;
  }

  public static void injectMPartnerPlanHolderView(VehicleMainModuleAdapter instance,
      VehiclePartnerPlanHolderView mPartnerPlanHolderView) {
    instance.mPartnerPlanHolderView = mPartnerPlanHolderView;
  }

  public static void injectMNewsHolderView(VehicleMainModuleAdapter instance,
      VehicleNewsHolderView mNewsHolderView) {
    instance.mNewsHolderView = mNewsHolderView;
  }
}
