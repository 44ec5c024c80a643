/*
 * Request carrying the VIN, OS type and app version as public fields, set through the constructor.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.base.BaseRequestBean;

public class ImageResourceRequest extends BaseRequestBean {

    public String vin;
    public String ostype;
    public String appVersion;

    public ImageResourceRequest(String vin, String ostype, String appVersion) {
        this.vin = vin;
        this.ostype = ostype;
        this.appVersion = appVersion;
    }

}
