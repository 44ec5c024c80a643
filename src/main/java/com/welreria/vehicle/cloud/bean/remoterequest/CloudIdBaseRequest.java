/*
 * Base request body that fills saicCloudId from CloudFilePicker when an instance is built. The
 * instance initializer runs before any subclass constructor body, so the id is read when the
 * request is created, not when it is sent.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.util.CloudFilePicker;

public class CloudIdBaseRequest extends BaseRequestBean implements IKeepBean {
    public final String saicCloudId;

    {
        this.saicCloudId = CloudFilePicker.getSaicCloudId();
    }

    public CloudIdBaseRequest() {
    }
}
