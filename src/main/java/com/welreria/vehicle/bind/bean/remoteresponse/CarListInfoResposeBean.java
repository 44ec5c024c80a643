package com.welreria.vehicle.bind.bean.remoteresponse;

import com.welreria.vehicle.base.BaseResponseBean;

/**
 * Leaves the payload untyped as Object, so callers must inspect or cast data themselves; toString
 * prints only data.
 */
public class CarListInfoResposeBean extends BaseResponseBean<Object> {
    @Override
    public String toString() {
        return "CarListInfoResposeBean{" +
                "data=" + data +
                '}';
    }
}
