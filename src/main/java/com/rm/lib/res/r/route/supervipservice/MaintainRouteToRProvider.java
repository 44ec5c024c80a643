/*
 * Declares an ARouter provider contract for maintenance screen route paths and the extra-key names
 * those screens read. The path getters and getMaintainExtra must come from the implementation.
 * getMaintainPaySucessActivity defaults to null.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MaintainRouteToRProvider extends IProvider {
    String getMaintainMianActivity();

    String getAppointMaintainInitPath();

    String getMaintainOrderDetailActivity();

    String getMaintainOrderAddEvaluteActivity();

    String getMaintainOrderEvaluteActivity();

    String getMaintainEvaluteDetailActivity();

    MaintainExtra getMaintainExtra();

    default String getMaintainPaySucessActivity() {
        return null;
    }

    /**
     * Key names for navigation extras. keyOrderInstallType and keyPayMethod return null unless an
     * implementation overrides them.
     */
    interface MaintainExtra {
        String keyMallType();

        String keyVehicleVin();

        String keyDealerCode();

        String keyDealerName();

        String keyOrderPrice();

        String keyOrderStatus();

        String keyOrderNo();


        String keyOrderPayId();

        String keyVehicleModel();

        String keyActivityType();

        String keyIsAddcomment();

        default String keyOrderInstallType() {
            return null;
        }

        default String keyPayMethod() {
            return null;
        }
    }
}
