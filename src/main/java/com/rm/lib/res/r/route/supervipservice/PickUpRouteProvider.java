/*
 * Supplies route paths of the pick-up-car pages and of the super-VIP service order details, and
 * through getPickUpExtra the extra key names those pages share with their callers.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Route paths and extra keys of the pick-up-car service.
 */
public interface PickUpRouteProvider extends IProvider {

    String getPickUpMianActivity();

    String getPickUpOrderDetailActivity();

    String getPickUpEvaluteDetailActivity();

    String getPickUpOrderEvaluteActivity();

    String getAppointPickUpInitPath();

    String getSuperVipServiceOrderDetailActivity();

    String getSuperVipServiceInsuranceOrderDetailActivity();

    PickUpExtra getPickUpExtra();

    /**
     * Each method returns a key name, not a value, so the caller and the opened page must use the
     * same key.
     */
    interface PickUpExtra {
        String keyOrderNo();

        String keyIsAddcomment();

        String keyOrderPayId();

        String keyOrderStatus();

        String keyVehicleVin();

        String keyVehicleModel();

        String keyDealerCode();

        String keyDealerName();

        String keyActivityType();
    }
}
