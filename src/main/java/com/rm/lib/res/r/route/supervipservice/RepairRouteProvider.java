/*
 * Supplies route paths of the repair appointment pages, from the init provider to order
 * evaluation, and through getRepairExtra the extra key names they use.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths and extra keys of the repair appointment service.
 */
public interface RepairRouteProvider extends IProvider {

    String getAppointRepairInitPath();

    String getRepairMianActivity();

    String getRepairOrderDetailActivity();

    String getRepairOrderEvaluteActivity();

    String getRepairOrderAddEvaluteActivity();

    String getRepairEvaluteDetailActivity();

    RepairExtra getRepairExtra();

    /**
     * Holds the same nine keys as PickUpRouteProvider.PickUpExtra in a different order; each
     * method returns a key name.
     */
    interface RepairExtra {
        String keyOrderNo();

        String keyDealerCode();

        String keyDealerName();

        String keyIsAddcomment();

        String keyActivityType();

        String keyVehicleVin();

        String keyOrderStatus();

        String keyVehicleModel();

        String keyOrderPayId();
    }
}
