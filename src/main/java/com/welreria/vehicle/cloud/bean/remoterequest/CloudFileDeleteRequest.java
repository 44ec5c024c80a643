/*
 * Request body for deleting cloud files, given as an id string, with the inherited cloud id.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;

public class CloudFileDeleteRequest extends CloudIdBaseRequest implements IKeepBean {
    public final String ids;
    public final boolean isDeleteResourc;

    public CloudFileDeleteRequest(String ids) {
        // Every request built by this constructor sends isDeleteResourc as false.
        this.isDeleteResourc = false;
        this.ids = ids;
    }
}
