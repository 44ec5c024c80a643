package com.welreria.im.constant;

import com.rm.lib.res.r.BaseUrlConfig;

/**
 * Base address of the dealer service.
 */
public class ApiConstant {

    /** 公共URL */
    public static final String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
}
