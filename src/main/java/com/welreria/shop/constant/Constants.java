/*
 * Shop URLs, evaluated once when the interface is initialised. Each host comes from BaseUrlConfig,
 * and BASE_URL is the root for ShopApi paths.
 */
package com.welreria.shop.constant;

import com.rm.lib.res.r.BaseUrlConfig;

public interface Constants {

    /**
     * shop base url
     */
    String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    /**
     * RW-SHOP url
     */
    String RW_SHOP_URL = BaseUrlConfig.getAward() + "/dist/#/";

    /**
     * R-SHOP url
     */
    String R_SHOP_URL = BaseUrlConfig.getRShopHost();

    /**
     * 获取用户id
     */
    String WEBVIEW_GET_NATIVE_USERID = "user/1.0/encryptContext";

}
