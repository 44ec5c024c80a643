/*
 * Declares route paths and argument key names for vehicle-related modules. Each path is kept both
 * as a constant and behind a getter, so an ARouter-registered implementation can supply other
 * values. The static instance() asks RouterManager for a registered implementation; when none
 * comes back, it builds a fallback whose getters return the constants declared here. FlowExtra and
 * PublicPileExtra each carry a shared singleton that returns its own key constants, and the
 * fallback hands those singletons out. With no provider registered, callers therefore still get
 * the declared strings.
 */
package com.rm.lib.res.r.route.vehic;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.route.RouterManager;

public interface VehicleExtraRouterConstantsProvider extends IProvider {


    /**
     * Interface fields are implicitly public static final, so these path constants can be read
     * directly as well as through the getters. The fallback built in instance() returns exactly
     * these values.
     */
    String VEHICLE_CLOUD_PROVIDER = "/RWVehicleCloudModule/vehicleCloudService";
    String getCloudServicePath();

    String VEHICLE_BIND_CAR = "/RWBindingVehicles/showVehicleBindCarPage";

    String getBindCarPagePath();

    String VEHICLE_AI_PROVIDER = "/RWVehicleAIModule/vehicleAIService";

    String getAIServicePath();

    String VEHICLE_MANUAL_ACTIVITY = "/RWVehicleManualModule/showManualPage";

    String getManualPagePath();

    String VEHICLE_EXPRESS_PROVIDER = "/RWVehicleExpressModule/vehicleExpressService";

    String getExpressServicePath();

    String VEHICLE_MOMENT_ACTIVITY = "/RWFlashAssistant/showFlashAssistantHomePage";

    String getMomentPagePath();

    String VEHICLE_CHARGE_MAP_PROVIDER = "/RWVehicleChargeMapModule/vehicleChargeMapService";

    String getChargeMapServicePath();

    String VEHICLE_SCHEDULE_PROVIDER = "/RWVehicleScheduleModule/vehicleScheduleService";

    String getScheduleServicePath();

    String VEHICLE_FLOW_HOME = "/RWFlowServiceModule/showFlowHomePage";

    String getFlowPagePath();

    String VEHICLE_FLOW_ORDER_DETAIL = "/RWFlowServiceModule/showFlowOrderDetailPage";

    String getFlowOrderDetailPagePath();

    String VEHICLE_FLOW_ORDER_CONFIRM = "/RWFlowServiceModule/showFlowOrderConfirmPage";

    String getFlowOrderConfirmPagePath();

    String VEHICLE_PUBLIC_PILE_HOME = "/RWPublicPile/showPublicPilePage";

    String getPublicPilePagePath();

    String VEHICLE_PUBLIC_PILE_ORDER_DETAIL = "/RWPublicPile/showPublicPileOrderDetail";

    String getPublicPileOrderDetailPagePath();

    /**
     * Returns the key-name set for flow pages. The fallback in instance() returns the shared
     * FlowExtra.instance.
     */
    FlowExtra getFlowExtra();

    interface FlowExtra {
        /**
         * Built once when FlowExtra is initialized, since an interface field is implicitly static
         * final. Each getter returns one constant below; for example, getExtraVin() returns
         * EXTRA_KEY_VIN, "extra_key_vin". The constants are declared later in the source, which
         * works because compile-time constant strings are inlined rather than read during
         * initialization.
         */
        FlowExtra instance = new FlowExtra() {
            @Override
            public String getExtraOrderId() {
                return EXTRA_KEY_ORDER_ID;
            }

            @Override
            public String getExtraVin() {
                return EXTRA_KEY_VIN;
            }

            @Override
            public String getExtraTypeFlag() {
                return EXTRA_KEY_TYPE;
            }

            @Override
            public String getExtraPosition() {
                return EXTRA_KEY_POSITION;
            }

            @Override
            public String getExtraKeyGoodsId() {
                return EXTRA_KEY_GOODS_ID;
            }

            @Override
            public String getExtraKeyGoodsName() {
                return EXTRA_KEY_GOODS_NAME;
            }

            @Override
            public String getExtraKeyUoId() {
                return EXTRA_KEY_UO_ID;
            }

            @Override
            public String getExtraKeyRmbPrice() {
                return EXTRA_KEY_RMB_PRICE;
            }

            @Override
            public String getExtraKeyZxqPrice() {
                return EXTRA_KEY_ZXQ_PRICE;
            }

            @Override
            public String getExtraKeySpecValue() {
                return EXTRA_KEY_SPEC_VALUE;
            }

            @Override
            public String getExtraKeySourceBuyPageFlag() {
                return EXTRA_KEY_SOURCE_BUY_PAGE_FLAG;
            }

            @Override
            public String getExtraKeyGVersion() {
                return EXTRA_KEY_G_VERSION;
            }

            @Override
            public String getExtraKeyDescription() {
                return EXTRA_KEY_DESCRIPTION;
            }

            @Override
            public String getExtraKeyPayOrderId() {
                return EXTRA_KEY_PAY_ORDER_ID;
            }
        };

        /**
         * The order-id value here is the same string as PublicPileExtra.EXTRA_KEY_ORDER_ID, so the
         * two work interchangeably as bundle keys. They are still separate constants, and editing
         * one leaves the other unchanged.
         */
        String EXTRA_KEY_ORDER_ID = "extra_key_order_id";
        String EXTRA_KEY_VIN = "extra_key_vin";
        String EXTRA_KEY_TYPE = "extra_key_type";
        String EXTRA_KEY_POSITION = "extra_key_position";

        String EXTRA_KEY_GOODS_ID = "extra_key_goods_id";
        String EXTRA_KEY_GOODS_NAME = "extra_key_goods_name";
        String EXTRA_KEY_UO_ID = "extra_key_uo_id";
        String EXTRA_KEY_RMB_PRICE = "extra_key_rmb_price";
        String EXTRA_KEY_ZXQ_PRICE = "extra_key_zxq_price";
        String EXTRA_KEY_SPEC_VALUE = "extra_key_spec_value";
        String EXTRA_KEY_SOURCE_BUY_PAGE_FLAG = "extra_key_source_buy_page_flag";

        String EXTRA_KEY_G_VERSION = "extra_key_g_version";
        String EXTRA_KEY_DESCRIPTION = "extra_key_description";
        String EXTRA_KEY_PAY_ORDER_ID = "extra_key_pay_order_id";


        String getExtraTypeFlag();

        String getExtraPosition();

        String getExtraOrderId();

        String getExtraVin();

        String getExtraKeyGoodsId();

        String getExtraKeyGoodsName();

        String getExtraKeyUoId();

        String getExtraKeyRmbPrice();

        String getExtraKeyZxqPrice();

        String getExtraKeySpecValue();

        String getExtraKeySourceBuyPageFlag();

        String getExtraKeyGVersion();

        String getExtraKeyDescription();

        String getExtraKeyPayOrderId();
    }

    /**
     * Returns the key-name set for the public pile pages. The fallback in instance() returns
     * PublicPileExtra.instance.
     */
    PublicPileExtra getPublicPileExtra();

    interface PublicPileExtra {

        /**
         * Shared singleton, built once at interface initialization, whose getters return the
         * constants below. For example, getExtraNeedPayFlag() returns EXTRA_KEY_NEED_PAY,
         * "extra_key_need_pay".
         */
        PublicPileExtra instance = new PublicPileExtra() {


            @Override
            public String getExtraOrderId() {
                return EXTRA_KEY_ORDER_ID;
            }

            @Override
            public String getExtraPayId() {
                return EXTRA_KEY_PAY_ID;
            }

            @Override
            public String getExtraNeedPayFlag() {
                return EXTRA_KEY_NEED_PAY;
            }

            @Override
            public String getExtraCanCommentFlag() {
                return EXTRA_KEY_CAN_COMMENT;
            }

            @Override
            public String getExtraReturnOrderFlag() {
                return EXTRA_KEY_RETURN_ORDER;
            }

            @Override
            public String getExtraChargeFlag() {
                return EXTRA_KEY_CHARGE;
            }
        };

        String EXTRA_KEY_ORDER_ID = "extra_key_order_id";

        String EXTRA_KEY_PAY_ID = "extra_key_pay_id";

        String EXTRA_KEY_NEED_PAY = "extra_key_need_pay";

        String EXTRA_KEY_CAN_COMMENT = "extra_key_can_comment";

        String EXTRA_KEY_RETURN_ORDER = "extra_key_return_order";

        String EXTRA_KEY_CHARGE = "extra_key_charge";

        String getExtraOrderId();

        String getExtraPayId();

        String getExtraNeedPayFlag();

        String getExtraCanCommentFlag();

        String getExtraReturnOrderFlag();

        String getExtraChargeFlag();
    }

    /**
     * Resolves the provider to use: the registered implementation when RouterManager returns one,
     * otherwise a fallback backed by this interface's constants. Either way the result is
     * non-null, so callers can use it without a null check.
     */
    static VehicleExtraRouterConstantsProvider instance() {
        VehicleExtraRouterConstantsProvider provider = RouterManager.getInstance().getService(VehicleExtraRouterConstantsProvider.class);
        // A null result means no implementation came back. Without this branch, callers would hit
        // a NullPointerException on their first getter call.
        if (provider == null) {
            // A new anonymous fallback is built on every call that reaches this branch. It holds
            // no state of its own, so separate copies return the same values.
            return new VehicleExtraRouterConstantsProvider() {
                @Override
                public String getCloudServicePath() {
                    return VEHICLE_CLOUD_PROVIDER;
                }

                @Override
                public String getBindCarPagePath() {
                    return VEHICLE_BIND_CAR;
                }

                @Override
                public String getAIServicePath() {
                    return VEHICLE_AI_PROVIDER;
                }

                @Override
                public String getManualPagePath() {
                    return VEHICLE_MANUAL_ACTIVITY;
                }

                @Override
                public String getExpressServicePath() {
                    return VEHICLE_EXPRESS_PROVIDER;
                }

                @Override
                public String getMomentPagePath() {
                    return VEHICLE_MOMENT_ACTIVITY;
                }

                @Override
                public String getChargeMapServicePath() {
                    return VEHICLE_CHARGE_MAP_PROVIDER;
                }

                @Override
                public String getScheduleServicePath() {
                    return VEHICLE_SCHEDULE_PROVIDER;
                }

                @Override
                public String getFlowPagePath() {
                    return VEHICLE_FLOW_HOME;
                }

                @Override
                public String getFlowOrderDetailPagePath() {
                    return VEHICLE_FLOW_ORDER_DETAIL;
                }

                @Override
                public String getFlowOrderConfirmPagePath() {
                    return VEHICLE_FLOW_ORDER_CONFIRM;
                }

                @Override
                public String getPublicPilePagePath() {
                    return VEHICLE_PUBLIC_PILE_HOME;
                }

                @Override
                public String getPublicPileOrderDetailPagePath() {
                    return VEHICLE_PUBLIC_PILE_ORDER_DETAIL;
                }

                // Returns the shared singletons rather than new objects, so every fallback copy
                // hands out the same key-name instances.
                @Override
                public PublicPileExtra getPublicPileExtra() {
                    return PublicPileExtra.instance;
                }

                @Override
                public FlowExtra getFlowExtra() {
                    return FlowExtra.instance;
                }

                // IProvider requires init. The fallback has nothing to set up, so the body is
                // empty.
                @Override
                public void init(Context context) {

                }
            };
        }
        // The registered implementation is returned as is. Its getters may return values other
        // than the constants above.
        return provider;
    }
}
