/*
 * Supplies the pickup-car module's router page paths and bundle key names through the
 * PickUpRouteProvider interface. Four getters return fixed paths, while the appointment and
 * super-VIP getters return null, so callers must handle a missing path. Key names come from one
 * PickUpExtra that is built on first use. Its order-number key "book_order_id" is the same key the
 * pay handler writes before opening the order detail page.
 */
package com.welreria.pickupcar.provider;

import android.content.Context;

import com.rm.lib.res.r.route.supervipservice.PickUpRouteProvider;

public class PickUpRouteProviderImp implements PickUpRouteProvider {

    /**
     * Created on the first getPickUpExtra call and returned by every later call; no other code
     * here assigns it.
     */
    private PickUpExtra pickUpExtra;

    @Override
    public String getPickUpMianActivity() {
        return "/RServicePickupCar/showChooseOrderPage";
    }

    @Override
    public String getPickUpOrderDetailActivity() {
        return "/RServicePickupCar/showPickUpServiceOrderDetailPage";
    }

    @Override
    public String getPickUpEvaluteDetailActivity() {
        return "/RServicePickupCar/showPickUpCarCheckCommentPage";
    }

    @Override
    public String getPickUpOrderEvaluteActivity() {
        return "/RServicePickupCar/showPickUpServiceEvaluationPage";
    }

    @Override
    public String getAppointPickUpInitPath() {
        return null;
    }

    @Override
    public String getSuperVipServiceOrderDetailActivity() {
        return null;
    }
    @Override
    public String getSuperVipServiceInsuranceOrderDetailActivity() {
        return null;
    }

    @Override
    public PickUpExtra getPickUpExtra() {
        // Only keyOrderNo and keyIsAddcomment return a name; every other key getter returns null,
        // so callers get null for those extras.
        if (pickUpExtra == null) {
            pickUpExtra = new PickUpExtra() {
                @Override
                public String keyOrderNo() {
                    return "book_order_id";
                }

                @Override
                public String keyIsAddcomment() {
                    return "type_var";
                }

                @Override
                public String keyOrderPayId() {
                    return null;
                }

                @Override
                public String keyOrderStatus() {
                    return null;
                }

                @Override
                public String keyVehicleVin() {
                    return null;
                }

                @Override
                public String keyVehicleModel() {
                    return null;
                }

                @Override
                public String keyDealerCode() {
                    return null;
                }

                @Override
                public String keyDealerName() {
                    return null;
                }

                @Override
                public String keyActivityType() {
                    return null;
                }
            };
        }
        return pickUpExtra;
    }

    /**
     * No setup is needed, because every value here is a constant or is built on demand.
     */
    @Override
    public void init(Context context) {

    }
}
