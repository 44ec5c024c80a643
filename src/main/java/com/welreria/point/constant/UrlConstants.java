/*
 * Endpoint paths for the points API, each relative to BASE_URL.
 */
package com.welreria.point.constant;

import com.rm.lib.res.r.BaseUrlConfig;

public class UrlConstants {
    /**
     * Computed once when the class is initialised, so a later host change is not seen. The
     * trailing slash lets the relative paths join onto it.
     */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";

    /**
     * 积分明细查询
     */
    public static final String POINT_RECORD = "uais/1.0/pointsRecordsSearchV2";

    /**
     * 即将过期的积分查询
     */
    public static final String EXPIRED_POINTS = "uais/1.0/findCCMExpirePoint";

    /**
     * 会员积分查询接口
     */
    public static final String MEMBER_INFO = "uais/1.1/fetchCcmUserInfoV2";
}
