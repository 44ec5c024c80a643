/*
 * ARouter provider for Context-based navigation into single car services, one method each; it has
 * the same calls as ServiceVipService plus checkCarOwnerIdentity and goFreePowerService.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceVipRService extends IProvider {
    void checkCarOwnerIdentity(Context context);

    void goPowerTransmissionService(Context context);

    void goSpecialChargeService(Context context);

    void goMaintenanceService(Context context);

    void goPickupCarService(Context context);

    void goWashCarService(Context context);

    /**
     * A call with only a Context resolves to the fixed-arity overload above, because Java tries
     * fixed-arity methods first; this one runs only when extra strings are passed.
     */
    void goWashCarService(Context context, String... params);

    void goChargingService(Context context);

    void goFlowServiceActivity(Context context);

    void goRescueServiceService(Context context);

    void goExpressService(Context context);

    void goTransportationService(Context context);

    void goSecondHandCarService(Context context);

    void goDidiService(Context context);

    void goPickUpService(Context context);

    void goFreePowerService(Context context);

    void goRepairService(Context context);

    // 高优服务
    default void showSuperVipDialog(Context context, String uuid) {}
}
