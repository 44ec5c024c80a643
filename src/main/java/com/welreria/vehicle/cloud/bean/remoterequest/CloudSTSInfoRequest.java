/*
 * Request body holding only the VIN, read from CloudFilePicker at construction. It extends
 * BaseRequestBean directly, so unlike its siblings it carries no saicCloudId.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.util.CloudFilePicker;

public class CloudSTSInfoRequest extends BaseRequestBean implements IKeepBean {

    public final String vin;

    {
        this.vin = CloudFilePicker.getVin();
    }

    public CloudSTSInfoRequest() {
    }
}
