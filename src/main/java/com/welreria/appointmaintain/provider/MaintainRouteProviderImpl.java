/*
 * Supplies the maintenance module's route paths and bundle key names to other modules through
 * MaintainRouteToRProvider. getMaintainExtra creates one anonymous MaintainExtra on first use and
 * returns that same instance afterwards. Its methods return constant key strings, and three of
 * them return null. Each activity getter returns a fixed "/RMaintainModule/..." route path, and
 * init does nothing.
 */
package com.welreria.appointmaintain.provider;

import android.content.Context;

import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;

public class MaintainRouteProviderImpl implements MaintainRouteToRProvider {
    private String brandcode = "4";
    private MaintainExtra maintainExtra;

    @Override
    public MaintainExtra getMaintainExtra() {
        // The first call creates the instance, and later calls reuse it.
        if (maintainExtra == null) {
            maintainExtra = new MaintainExtra() {

                @Override
                public String keyActivityType(){
                    // This is the same "from_activity" key that the pay handler reads to decide
                    // which back presses to intercept.
                    return "from_activity";
                }

                @Override
                public String keyIsAddcomment(){
                    return "key_is_addcomment";
                }

                // Vehicle model, VIN and dealer code have no key name here; each of these returns
                // null.
                @Override
                public String keyVehicleModel(){
                    return null;
                }

                @Override
                public String keyVehicleVin(){
                    return null;
                }

                @Override
                public String keyDealerCode(){
                    return null;
                }

                @Override
                public String keyDealerName(){
                    return "dealer_name";
                }

                @Override
                public String keyPayMethod(){
                    return "PAY_METHOD";
                }

                @Override
                public String keyOrderStatus(){
                    return "key_order_status";
                }

                @Override
                public String keyOrderInstallType(){
                    return "MAINTENANCE_ORDER_INSTALL_TYPE";
                }

                @Override
                public String keyOrderNo(){
                    // The pay handler stores the order id under this key on the success path and
                    // businessOrderId under it on the failure path.
                    return "book_order_id";
                }

                @Override
                public String keyOrderPrice(){
                    return "price";
                }

                @Override
                public String keyOrderPayId(){
                    // This key name matches the "payId" field that the pay handler reads from the
                    // order info JSON.
                    return "payId";
                }

                @Override
                public String keyMallType(){
                    return "mall_type";
                }


            };
        }

        return maintainExtra;
    }

    /**
     * The pay failure callback opens this route with the parsed order fields.
     */
    @Override
    public String getMaintainOrderDetailActivity() {
        return "/RMaintainModule/showMaintainOrderDetailPage";
    }

    @Override
    public String getMaintainEvaluteDetailActivity() {
        return "/RMaintainModule/showMaintainevalutedetailPage";
    }

    @Override
    public String getMaintainMianActivity() {
        return "/RMaintainModule/MaintainMainPage";
    }

    @Override
    public String getMaintainOrderEvaluteActivity() {
        return "/RMaintainModule/showMaintainEvaluteOrderPage";
    }

    @Override
    public String getMaintainOrderAddEvaluteActivity() {
        return "/RMaintainModule/showMaintaineAddEvalutePage";
    }

    /**
     * The pay success callback opens this route with the order id.
     */
    @Override
    public String getMaintainPaySucessActivity() {
        return "/RMaintainModule/showMaintainSucessPage";
    }

    @Override
    public String getAppointMaintainInitPath() {
        // This path names a provider, unlike the other getters, which name pages.
        return "/RMaintainModule/reservationMaintainInitProvider";
    }

    @Override
    public void init(Context context) {

    }
}
