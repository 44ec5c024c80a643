/*
 * Sets out every service action that a per-user-type state must handle. StateManager holds one
 * implementation and forwards most calls to it, so adding a method here means adding it to
 * RappState and usually a forwarder in StateManager.
 */
package com.welreria.supervipservice.state;

import android.content.Context;

import com.welreria.supervipservice.mvp.presenter.ServiceMainPresenter;

public interface ServiceState {

    /**
     * A no-op by default, so a state that keeps no dialog or other resource need not override it.
     */
    default void release() { }

    void goServiceHelp(Context context);

    void goChargingService(Context context);

    void goPowerTransmissionService(Context context, String serviceCode);

    void goRepairService(Context context, String serviceCode);

    void goMaintenanceService(Context context, String serviceCode);

    void goPickupCarService(Context context, String serviceCode);

    void goSpecialChargeService(Context context, String serviceCode, String posterUrl);

    void goRescueServiceService(Context context);

    void goWashCarService(Context context);

    void goFlowServiceActivity(Context context);

    void goPickUpService(Context context);

    void goDidiService(Context context);

    void goSecondHandCarService(Context context);

    void goTransportationService(Context context);

    void goExpressService(Context context);

    /**
     * The presenter is passed in so the state can hand follow-up work, such as owner checks or Sb
     * service launches, back to it.
     */
    void goOneKeyPowerUpService(Context context, String isErSixUrl, String isErSixOwnerPosterPage,
                                ServiceMainPresenter presenter);

    void goOneKeyServiceHelp(Context context, String customHotline);

    void goSbCleanService(Context context, String posterUrl, String posterPage,
                          ServiceMainPresenter presenter);

    void goSbDesignatedDrivingService(Context context, String posterUrl, String posterPage,
                                      ServiceMainPresenter presenter);
}
