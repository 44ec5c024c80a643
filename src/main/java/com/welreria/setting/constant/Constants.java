/*
 * Shared string constants for the setting module: host-prefixed page URLs, app type tags, and
 * endpoint paths that SettingApi posts to, resolved against BASE_URL. The endpoint paths have no
 * leading slash, so Retrofit appends them after "/app-mp/" instead of resolving them from the host
 * root. Values built from BaseUrlConfig are computed once, when the interface is initialized, so
 * they keep the hosts returned at that moment.
 */
package com.welreria.setting.constant;

import com.rm.lib.res.r.BaseUrlConfig;

public interface Constants {

    String ENV_P = "p";

    /**
     * 来源页面参数
     */
    String FROM_ACTIVITY = "from_activity";
    /**
     * baseUrl
     */
    String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    String USER_ROTOCOL = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/register.html";
    String POLICY_PROTOCOL = BaseUrlConfig.getVipRightsHost() + "/saic-mall/protocols/privacy.html";

    /**
     * These are hash-routed web pages, where the part after # selects the page inside the web app.
     */
    String HTTP_PROTOCOL_POLICY_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/privacyPolicy/index";
    String HTTP_PROTOCOL_USER_R = BaseUrlConfig.getSocialHost() + "/common/rh5/#/pages/userAggrement/index";
    String HTTP_PROTOCOL_LOGOUT_R = BaseUrlConfig.getHelpCenterHost() + "/usersetting-r/#/logout";


    String APP_TYPE = "mp4roeweapp";
    String NRAPP_TYPE = "mp4NRapp";
    String RAPP_TYPE = "mp4Rapp";
    /**
     * 添加收货地址
     */
    String ADD_RECEIPT_ADDRESS = "uais/1.0/addAddressByUidV2";
    /**
     * 修改收货地址
     */
    String UPDATE_RECEIPT_ADDRESS = "uais/1.0/updateAddressesByIdV2";
    /**
     * 删除收货地址
     */
    String DEL_RECEIPT_ADDRESS = "uais/1.0/deleteAddressById";
    /**
     * 获取收货地址列表
     */
    String GET_RECEIPT_ADDRESS = "uais/1.0/getAddressesV2";
    /**
     * 退出登录
     */
    String LOGOUT = "user/1.0/logoutV2";

    /**
     * 用户协议
     */
    String ACTIVITY_MAIN_AGREEMENT = "/main/agreement";

}
