/*
 * Builds exhibition page URLs by appending a fixed hash-route query to a host that BaseUrlConfig
 * supplies on every call. A bound car adds bindcar=1 ahead of the same status bar and counselor
 * flags.
 */
package com.welreria.carcontrol;

import com.rm.lib.res.r.BaseUrlConfig;

public final class Config {

    private Config() {
    }

    public static String getRoeweExhibitionUrl(boolean isBindCar) {
        return BaseUrlConfig.getCarShowRWHost().concat(isBindCar ? ModuleConstants.EXHIBITION_PARAM_BIND_CAR : ModuleConstants.EXHIBITION_PARAM_NOT_BIND_CAR);
    }

    public static String getRExhibitionUrl(boolean isBindCar) {
        return BaseUrlConfig.getCarShowRHost().concat(isBindCar ? ModuleConstants.EXHIBITION_PARAM_BIND_CAR : ModuleConstants.EXHIBITION_PARAM_NOT_BIND_CAR);
    }
}
