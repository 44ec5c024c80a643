package com.welreria.serviceshop.api;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * 描述：服务商家 API 常量
 *
 */
public class ServiceShopApiConstant {

    /**服务商家 */
    public static final String HOST_URL = BaseUrlConfig.getCyderenHost()+"/app-mp/";
    /***VChat 服务 */
    public static final String VCHAT_HOST_URL = BaseUrlConfig.getVChatHost()+"/api/";

}
