/*
 * Holds the relative endpoint paths and the absolute URLs that the module's Retrofit interfaces
 * and agreement pages use. Host-based values are built from BaseUrlConfig and ThirdOauthConfig
 * when the class initializes, so they stay fixed after that. The paths are plain string literals
 * because Retrofit annotations such as @POST(ApiConstant.SUP_ORDER_QUERY) need compile-time
 * constants. The paths carry no leading slash, so they resolve under a base URL that ends in "/".
 */
package com.welreria.supervipservice.model;

import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.ThirdOauthConfig;

/**
 * Description: Api 常量
 */
public class ApiConstant {

    /**
     * The trailing "/" matters: a relative path like "saicvi/1.0/supPkgQuery" then resolves under
     * "/app-mp/" instead of replacing that last segment.
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    // 第三方OAuth认证平台
    public static final String HTTP_OAUTH_API_R = ThirdOauthConfig.getThirdOauth() + "/";
    /**
     * A "/" is appended here for the same reason, while the authorization header value below is
     * used exactly as the config returns it.
     */
    public static final String HTTP_OAUTH_LOGIN_API_R = ThirdOauthConfig.getThirdOauthLogin()+ "/";

    public static final String HTTP_OAUTH_API_AUTHORIZATION_HEADER_R =
            ThirdOauthConfig.getThirdApiAuthorizationHeader();

    /**
     * E-Supply服务
     */
    public static final String E_SUPPLY_HOST = BaseUrlConfig.getEsupplyHost();

    /**
     * This one path serves both getWashCarAuth and thirdOauthLogin in ServiceMainApi.
     */
    public static final String THIRD_PARTY_OAUTH_LOGIN = "thirdua/1.0/LoginAuth";
    public static final String SUP_APPOINT_MAINTIAN = "saicas/1.0/getRunType";
    public static final String IS_EXIST_SUPERMEMBER = "uais/1.0/isExistSuperMember";
    public static final String FIND_MAINTENANCE_ORDER_BY_USER = "saicas/1.0/findMaintenanceBookingOrderByUser";
    public static final String AFS_OAUTH_UNIFIED = "oapi/thirdua/1.0/af/loginAuthorization";
    public static final String USER_ACCESSTOKEN = "saicmall/1.0/getAccessToken";
    public static final String INIT_OAUTH = "sp-oauth/sp/init_oauth";
    public static final String USER_APPROAVL = "sp-oauth/sp/user_approavl";
    public static final String USER_ENCRYPTCONTEXT = "user/1.0/encryptContext";
    public static final String SUP_ER6_STRONG_BINDING_CAR = "saicas/1.0/getModelList";
    public static final String SUP_WEAK_BINDING_CAR = "saicmaintain/1.0/checkModel";
    public static final String SUP_ORDER_QUERY = "saicvi/1.0/supPkgQuery";
    public static final String SUP_CONTACTABLE_LIST = "saicvi/1.0/getContactableList";
    public static final String SUP_SUPPORT_CITY_LIST = "saicvi/1.0/getCityListByModel";
    /**
     * This is a code value rather than an endpoint path.
     */
    public static final String SUP_RAPP_PKG_CODE = "SP0033";
    public static final String PREFERRED_BRANCHINFO = "saicbi/1.0/searchBranchInfoListV2";

    /**
     * This value already ends in "/", so each agreement URL below appends only a page name, e.g.
     * THIRD_SERVICE_URL + "avis.html".
     */
    public static final String THIRD_SERVICE_URL = BaseUrlConfig.getVipRightsHost() +"/saic-mall/protocols/vipservices/";
    public static final String ASF_AGREEMENT_URL =  THIRD_SERVICE_URL + "avis.html";
    //全民图胎协议
    public static final String VIP_CLEAN_AGREEMENT_URL = THIRD_SERVICE_URL + "vehicleCleaning.html";
    //互帮互助协议
    public static final String FRIEND_HELP_AGREEMENT_URL = THIRD_SERVICE_URL + "roadRescue.html";
    //车友互助协议（平安版）
    public static final String PING_AN_ROAD_RESCUE_AGREEMENT_URL = THIRD_SERVICE_URL + "roadRescuePingan.html";
    //车友互助协议（泰保版）
    public static final String TAI_BAO_ROAD_RESCUE_AGREEMENT_URL = THIRD_SERVICE_URL + "roadRescueCPIC.html";
    //汽车图胎使用说明
    public static final String TU_TAI_AGREEMENT_URL = THIRD_SERVICE_URL + "vehicleCleaningNotice.html";

    //滴滴代驾软件服务许可协议
    public static final String DI_DI_AGREEMENT_URL = E_SUPPLY_HOST + "/h5/licenseAgreement/#/";

}
