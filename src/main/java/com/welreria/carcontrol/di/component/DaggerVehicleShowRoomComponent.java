/*
 * Fills the six holder-view fields of VehicleMainModuleAdapter from VehicleShowRoomModule: the
 * recommended, selected, place-order, experience-centre, partner-plan and news views. No provider
 * objects are kept. Each inject call invokes the module's provider method for every field in turn,
 * so the module decides whether adapters get new or shared views. The module is the only state;
 * when the builder is given none, it defaults to a new VehicleShowRoomModule.
 */
package com.welreria.carcontrol.di.component;

import com.welreria.carcontrol.adapt.VehicleMainModuleAdapter;
import com.welreria.carcontrol.adapt.VehicleMainModuleAdapter_MembersInjector;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory;
import com.welreria.carcontrol.di.module.VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory;

import dagger.internal.Preconditions;

public final class DaggerVehicleShowRoomComponent implements VehicleShowRoomComponent {
  /**
   * The one module instance used for every inject call on this component, so all adapters injected
   * here draw from the same module object.
   */
  private final VehicleShowRoomModule vehicleShowRoomModule;

  private DaggerVehicleShowRoomComponent(Builder builder) {
    this.vehicleShowRoomModule = builder.vehicleShowRoomModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build() with a default module; use builder().vehicleShowRoomModule(...)
   * to supply a configured one.
   */
  public static VehicleShowRoomComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(VehicleMainModuleAdapter adapter) {
    injectVehicleMainModuleAdapter(adapter);
  }

  /**
   * Each line asks the module for one view and assigns it to the matching adapter field. The
   * fields are filled one after another in the order shown, and the adapter is returned once all
   * six are set.
   */
  private VehicleMainModuleAdapter injectVehicleMainModuleAdapter(VehicleMainModuleAdapter instance) {
    VehicleMainModuleAdapter_MembersInjector.injectRecommendHolderView(instance, VehicleShowRoomModule_ProviderVehicleRecommendHolderViewFactory.proxyProviderVehicleRecommendHolderView(vehicleShowRoomModule));
    VehicleMainModuleAdapter_MembersInjector.injectSelectedHolderView(instance, VehicleShowRoomModule_ProviderVehicleSelectedHolderViewFactory.proxyProviderVehicleSelectedHolderView(vehicleShowRoomModule));
    VehicleMainModuleAdapter_MembersInjector.injectPlaceOrderHolderView(instance, VehicleShowRoomModule_ProviderVehicleVehiclePlaceOrderHolderViewFactory.proxyProviderVehicleVehiclePlaceOrderHolderView(vehicleShowRoomModule));
    VehicleMainModuleAdapter_MembersInjector.injectMExpCenterHolderView(instance, VehicleShowRoomModule_ProviderVehicleVehicleExpCenterHolderViewFactory.proxyProviderVehicleVehicleExpCenterHolderView(vehicleShowRoomModule));
    VehicleMainModuleAdapter_MembersInjector.injectMPartnerPlanHolderView(instance, VehicleShowRoomModule_ProviderVehiclePartnerPlanHolderViewFactory.proxyProviderVehiclePartnerPlanHolderView(vehicleShowRoomModule));
    VehicleMainModuleAdapter_MembersInjector.injectMNewsHolderView(instance, VehicleShowRoomModule_ProviderVehicleInformationHolderViewFactory.proxyProviderVehicleInformationHolderView(vehicleShowRoomModule));
    return instance;
  }

  public static final class Builder {
    private VehicleShowRoomModule vehicleShowRoomModule;

    private Builder() {
    }

    public Builder vehicleShowRoomModule(VehicleShowRoomModule vehicleShowRoomModule) {
      this.vehicleShowRoomModule = Preconditions.checkNotNull(vehicleShowRoomModule);
      return this;
    }

    /**
     * Nothing is required here, so build() never throws; a missing module is simply replaced by a
     * default one.
     */
    public VehicleShowRoomComponent build() {
      if (vehicleShowRoomModule == null) {
        this.vehicleShowRoomModule = new VehicleShowRoomModule();
      }
      return new DaggerVehicleShowRoomComponent(this);
    }
  }
}
