package com.rm.module.advertisement.constants;

/**
 * 广告模块内部对外提供的路由
 *
 */
public interface AdRouteConstants {

    //广告模块初始化的路由
    String AD_PROVIDER_INIT = "/Advertisement/advertisementService";
}
