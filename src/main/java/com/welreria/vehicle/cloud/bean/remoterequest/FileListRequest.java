/*
 * Paged file-list request: page number, page size and folder id, plus the VIN and cloud id, both
 * read at construction.
 */
package com.welreria.vehicle.cloud.bean.remoterequest;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.util.CloudFilePicker;

public class FileListRequest extends CloudIdBaseRequest implements IKeepBean {

    public final int pageNo;
    public final long folderId;
    public final int pageSize;
    public final String vin;

    {
        this.vin = CloudFilePicker.getVin();
    }

    public FileListRequest(int pageNo, int pageSize) {
        // The two-argument form sends folderId 0; for example (1, 20) becomes page 1, folder 0,
        // size 20.
        this(pageNo, 0, pageSize);
    }

    public FileListRequest(int pageNo, long folderId, int pageSize) {
        this.pageNo = pageNo;
        this.folderId = folderId;
        this.pageSize = pageSize;
    }
}
