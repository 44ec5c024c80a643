/*
 * Request body for the third-party login call, serialized to JSON by BanmaApiRepository. It
 * carries app id, device id and mobile, plus fields filled at construction.
 */
package com.welreria.vehicle.core.banma.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

final public class ThirdLoginRequest implements IKeepBean {
    public ThirdLoginRequest(String appId, String deviceid, String mobile) {
        this.appId = appId;
        this.deviceid = deviceid;
        this.mobile = mobile;
    }

    public final String appId;
    public final String deviceid;
    public final String mobile;

    /**
     * Unlike the final constructor fields, these three are read from the clock and global caches
     * when the object is created.
     */
    public String timestamp = String.valueOf(System.currentTimeMillis());
    public String token = VehicleBusinessCacheManager.getUserToken();
    public String brandCode = VehicleCoreConstant.getBrandCode();

}
