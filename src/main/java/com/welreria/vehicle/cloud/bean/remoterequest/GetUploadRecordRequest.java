/*
 * Paged upload-record request carrying page number and size, with the VIN and cloud id read when
 * the object is built.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.util.CloudFilePicker;

public class GetUploadRecordRequest extends CloudIdBaseRequest implements IKeepBean {

    public final int pageNo;
    public final int pageSize;
    public final String vin;

    {
        this.vin = CloudFilePicker.getVin();
    }

    public GetUploadRecordRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
