/*
 * Looks up, once at startup, the router path strings that each feature module exposes through its
 * route provider interface, and keeps them in static fields for the initializer to read. init()
 * calls one lookup method per provider. Each asks RouterManager for the provider by class and,
 * when one is registered, copies one or two path strings out of it. A provider that is not
 * registered leaves its field null, so the getters return null before init() has run and for any
 * module whose provider was not found.
 */
package com.rm.module.initialize;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.carchat.CarChatRouterProvider;
import com.rm.lib.res.r.route.gio.GioInitRouterProvider;
import com.rm.lib.res.r.route.im.RMIMRouterProvider;
import com.rm.lib.res.r.route.supervipservice.BenefitsRouteProvider;
import com.rm.lib.res.r.route.supervipservice.MaintainRouteToRProvider;
import com.rm.lib.res.r.route.supervipservice.ServiceVipRouteProvider;
import com.rm.lib.res.r.route.vehic.VehicleMainRouterConstantsProvider;

/**
 * 项目中模块的Provider路径的常量文件
 * <p>
 * 用于找到模块对应的Provider
 *
 */
final class ConstantsProvider {

    /**
     * Each path field stays null until its lookup finds the provider. A second init() overwrites a
     * field wherever the provider is found again and keeps the old value wherever it is not.
     */
    private static String VEHICLE_MAIN_INIT_SERVICE;
    private static String SERVICE_SUPER_VIP_INIT;
    private static String SERVICE_BENEFITS_INIT;

    private static String CAR_CHAT_PROVIDER_HOME;
    private static String CAR_CHAT_1V1_PROVIDER_HOME;
    /**
     * Public, unlike most of its siblings, so it can be read directly as well as through
     * getIMService().
     */
    public static String IM_INIT_SERVICE;
    private static String GIO_INIT_PROVIDER;
    private static String MAINTAIN_INIT_PROVIDER;

    public static String SHOP_INIT_SERVICE;


    /**
     * No lookup reads another lookup's field, so the order does not change the results; a missing
     * provider only skips its own field.
     */
    public static final void init() {
        // car_chat
        initCarChatConstants();
        // vehicle
        initVehicleConstants();
        //super vip
        initSuperVipServiceConstants();

        initBenefitsContants();

        initIMConstants();

        initGioConstants();

        initMaintainConstants();

    }

    static void initVehicleConstants() {
        VehicleMainRouterConstantsProvider vehicleMainRouterConstantsProvider =
                RouterManager.getInstance().getService(VehicleMainRouterConstantsProvider.class);
        // Returning early leaves the field null, and the initializer's TextUtils.isEmpty checks
        // then skip that module entirely.
        if (vehicleMainRouterConstantsProvider == null) {
            return;
        }
        VEHICLE_MAIN_INIT_SERVICE = vehicleMainRouterConstantsProvider.getInitServicePath();
    }

    static void initSuperVipServiceConstants() {
        ServiceVipRouteProvider serviceVipRouteProvider = RouterManager.getInstance().getService(ServiceVipRouteProvider.class);
        if (serviceVipRouteProvider == null) {
            return;
        }
        SERVICE_SUPER_VIP_INIT = serviceVipRouteProvider.getSuperVipServiceInitPath();
    }

    private static void initBenefitsContants() {
        BenefitsRouteProvider benefitsRouteProvider = RouterManager.getInstance().getService(BenefitsRouteProvider.class);
        if (benefitsRouteProvider == null) {
            return;
        }
        SERVICE_BENEFITS_INIT = benefitsRouteProvider.getBenefitsInitPath();
    }

    /**
     * 获取IM初始化服务的路径
     */
    static void initIMConstants() {
        RMIMRouterProvider rmimRouterProvider = RouterManager.getInstance().getService(RMIMRouterProvider.class);
        if (rmimRouterProvider == null) {
            return;
        }
        IM_INIT_SERVICE = rmimRouterProvider.getRMIMCounselorInitPath();
    }

    /**
     * 获取Gio初始化服务的路径
     */
    static void initGioConstants() {
        GioInitRouterProvider gioInitRouterProvider = RouterManager.getInstance().getService(GioInitRouterProvider.class);
        if (gioInitRouterProvider == null) {
            return;
        }
        GIO_INIT_PROVIDER = gioInitRouterProvider.getGioInitProviderPath();
    }

    static void initCarChatConstants() {
        CarChatRouterProvider carChatRouterProvider = RouterManager.getInstance().getService(CarChatRouterProvider.class);
        if (carChatRouterProvider == null) {
            return;
        }
        // Both car chat paths come from the same provider, so they are set together or not at all.
        CAR_CHAT_PROVIDER_HOME = carChatRouterProvider.getCarCharInitPath();
        CAR_CHAT_1V1_PROVIDER_HOME = carChatRouterProvider.getCarChat1V1InitPath();
    }

    static void initMaintainConstants() {
        MaintainRouteToRProvider maintainRouteToRProvider = RouterManager.getInstance().getService(MaintainRouteToRProvider.class);
        if (maintainRouteToRProvider == null) {
            return;
        }
        MAINTAIN_INIT_PROVIDER = maintainRouteToRProvider.getAppointMaintainInitPath();
    }

    /**
     * The getters return the raw field, which is null before init() or when the provider was
     * missing; callers guard with TextUtils.isEmpty.
     */
    public static String getVehicleMainInitService() {
        return VEHICLE_MAIN_INIT_SERVICE;
    }

    public static String getServiceSuperVipInit() {
        return SERVICE_SUPER_VIP_INIT;
    }


    public static String getBenefitsInit() {
        return SERVICE_BENEFITS_INIT;
    }

    public static String getCarChatProviderHome() {
        return CAR_CHAT_PROVIDER_HOME;
    }

    public static String getCarChat1V1ProviderHome() {
        return CAR_CHAT_1V1_PROVIDER_HOME;
    }

    public static String getIMService() {
        return IM_INIT_SERVICE;
    }

    public static String getMaintainInitService() {
        return MAINTAIN_INIT_PROVIDER;
    }

    public static String getGioInitService() {
        return GIO_INIT_PROVIDER;
    }
}
