/*
 * Declares an ARouter provider contract for maintenance and service-order screen route paths, plus
 * a nested MaintainExtra that names the argument keys those screens read. A caller fetches a path
 * here and fills its arguments using keys from getMaintainExtra(). Only
 * getMaintainPaySucessActivity has a default, and it returns null.
 */
package com.rm.lib.res.r.route.supervipservice;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MaintainRouteProvider extends IProvider {
    String getMaintainMianActivity();

    String getAppointMaintainInitPath();

    String getMaintainOrderDetailActivity();

    String getMaintainOrderAddEvaluteActivity();

    String getMaintainOrderEvaluteActivity();

    String getMaintainEvaluteDetailActivity();

    String getSuperVipServiceOrderDetailActivity();

    String getSuperVipServiceInsuranceOrderDetailActivity();

    MaintainExtra getMaintainExtra();

    default String getMaintainPaySucessActivity() {
        return null;
    }

    /**
     * Supplies the bundle key names for navigation arguments. keyOrderInstallType and keyPayMethod
     * return null unless an implementation overrides them.
     */
    interface MaintainExtra {
        String keyMallType();

        String keyVehicleVin();

        String keyDealerCode();

        String keyDealerName();

        String keyOrderPrice();

        String keyOrderStatus();

        String keyOrderNo();

        String keyUoId();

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
