package com.welreria.benefits.api;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * <pre>
 *     @describe 权益模块接口地址
 * </pre>
 */
public interface BenefitsApiConstant {

    /**
     * Endpoint paths below have no leading slash, so Retrofit appends them to HOST_URL.
     */
    String HOST_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    /**
     * OSS上传临时凭证
     */
    String OSS_TOKEN = "saicvi/1.0/getOssToken";

    /**
     * 保养免费卡主数据
     */
    String MAINTENANCE_MASTER_DATA = "saicas/1.0/getMaintenanceMasterData";

    /**
     * 驾驶证绑定车辆列表
     */
    String DRIVING_LICENSE_LIST = "saicas/1.0/getDrivingLicenseListInfo";

    /**
     * 驾驶证是否已绑定车辆
     */
    String CHECK_IS_MATCH = "saicas/1.0/checkIsMatch";

    /**
     * 驾驶证绑定车辆
     */
    String MATCH_DRIVING_LICENSE_V2 = "saicas/1.0/uploadDrivingLicenseInfoV2";

    /**
     * 保养券列表
     */
    String MAINTENANCE_CARDS_LIST = "saicas/1.0/getMaintenanceCardsList";

    /**
     * 保养券服务规则
     */
    String GET_CARD_SERVICE_RULE = "saicas/1.0/getMaintenanceCardServiceRule";

    /**
     * 保存保养券服务规则（同意条款）
     */
    String SAVE_CARD_SERVICE_RULE = "saicas/1.0/saveMaintenanceCardServiceRule";

    /**
     * 保养免费卡
     */
    String MAINTENANCE_FREE_CARD = "saicas/1.0/getMaintenanceFreeCardInfo";
}
