/*
 * Builds the upgrade endpoints from BaseUrlConfig.getCyderenHost(), read once when this interface
 * is initialised.
 */
package com.welreria.upgrade.constant;

import com.rm.lib.res.r.BaseUrlConfig;

public interface Constants {

    String BASE_URL = BaseUrlConfig.getCyderenHost() + "/app-mp/";
    //版本升级
    String APP_VERSION_UPDATE = Constants.BASE_URL + "saic-support/1.0/fingVersionInfoV2";
}
