/*
 * Holds a download's new status, its error text and its record id; the download list ignores these
 * fields and simply reads all its records again from the database.
 */
package com.welreria.vehicle.cloud.f;

/**
 * A download changed state (a CloudTransferRecord status: 1 error, 2 paused, 3 running, 4 done).
 */
public class DownloadStatusEvent {

    private final int status;

    private final String errorDesc;

    private final long recordId;

    public DownloadStatusEvent(int status, String errorDesc, long recordId) {
        this.status = status;
        this.errorDesc = errorDesc;
        this.recordId = recordId;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public long getRecordId() {
        return recordId;
    }
}
