/*
 * Request body carrying a string of upload-record ids to clear, plus the cloud id inherited from
 * CloudIdBaseRequest.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;

public class CleanUploadRecordRequest extends CloudIdBaseRequest implements IKeepBean {
    public final String ids;

    public CleanUploadRecordRequest(String ids) {
        this.ids = ids;
    }
}
